/*
 * Video variant of BaseRecoveryFragment that uses VideoScanService, VideoRecoverAdapter and the
 * empty-video tip. A single static RecoveryVideoModel is returned by every instance, so results
 * persist across fragment recreation until releaseModel clears them and resets mIsAlive.
 */
package com.obterio.app.recoverymodule.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obterio.app.recoverymodule.model.RecoveryVideoModel;
import com.obterio.app.recoverymodule.service.VideoScanService;
import com.obterio.app.recoverymodule.ui.adapter.RecoverFragmentBaseAdapter;
import com.obterio.app.recoverymodule.ui.adapter.VideoRecoverAdapter;
import com.cydalin.common.R;

import java.util.Map;

public class VideoRecoveryFragment extends BaseRecoveryFragment {
    public static final RecoveryVideoModel sRecoveryVideoModel =new RecoveryVideoModel();
    @Override
    public RecoverFragmentBaseAdapter createAdapter(BaseRecoveryFragment recoveryFragment, Map map) {
        return new VideoRecoverAdapter(this,map,mBaseRecoveryModel);
    }

    @Override
    public Class getScanServiceClass() {
        return VideoScanService.class;
    }

    public static void releaseModel() {
        mIsAlive=false;
        sRecoveryVideoModel.clear();
    }

    @Override
    public int getNoRecoverEmptyTipsStringId() {
        return R.string.empty_recovery_video_file;
    }

    @Override
    public void createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base setup so it is already true while super.createBinding runs.
        mIsAlive=true;
        super.createBinding(inflater, container, savedInstanceState);
    }

    @Override
    public boolean isTelbeRelMode() {
        return true;
    }

    @Override
    public RecoveryVideoModel createRecoveryModel() {
        return sRecoveryVideoModel;
    }
    private static boolean mIsAlive;
}
