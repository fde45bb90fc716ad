/*
 * Audio variant of BaseRecoveryFragment that supplies AudioScanService, AudioRecoveryAdapter, the
 * no-audio empty tip and a model. The model is one static RecoveryAudioModel, so every fragment
 * instance returns the same object from createRecoveryModel, and its data outlives the fragment
 * until releaseModel clears it. createBinding sets mIsAlive before the base setup, and
 * releaseModel clears it.
 */
package com.obterio.app.recoverymodule.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obterio.app.recoverymodule.model.RecoveryAudioModel;
import com.obterio.app.recoverymodule.service.AudioScanService;
import com.obterio.app.recoverymodule.ui.adapter.RecoverFragmentBaseAdapter;
import com.obterio.app.recoverymodule.ui.adapter.AudioRecoveryAdapter;
import com.cydalin.common.R;

import java.util.Map;

public class AudioRecoveryFragment extends BaseRecoveryFragment {
   public static final RecoveryAudioModel sRecoveryAudioModel = new RecoveryAudioModel();

    @Override
    public RecoverFragmentBaseAdapter createAdapter(BaseRecoveryFragment recoveryFragment, Map map) {
        return new AudioRecoveryAdapter(this, map, mBaseRecoveryModel);
    }

    @Override
    public Class getScanServiceClass() {
        return AudioScanService.class;
    }

    public static void releaseModel() {
        mIsAlive = false;
        sRecoveryAudioModel.clear();
    }

    @Override
    public int getNoRecoverEmptyTipsStringId() {
        return R.string.no_recover_audio_files;
    }

    @Override
    public void createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIsAlive = true;
        super.createBinding(inflater, container, savedInstanceState);
    }


    @Override
    public RecoveryAudioModel createRecoveryModel() {
       return sRecoveryAudioModel;
    }
    private static boolean mIsAlive;
}
