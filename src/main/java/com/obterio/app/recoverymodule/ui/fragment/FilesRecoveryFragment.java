/*
 * Files variant of BaseRecoveryFragment, wired to FilesScanService and reusing
 * VideoRecoveryAdapter for its list. Its model is a single static RecoveryFilesModel that every
 * instance returns, and its contents are kept until releaseModel clears them. mIsAlive is set in
 * createBinding before the base setup and cleared in releaseModel.
 */
package com.obterio.app.recoverymodule.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obterio.app.recoverymodule.model.RecoveryFilesModel;
import com.obterio.app.recoverymodule.service.FilesScanService;
import com.obterio.app.recoverymodule.ui.adapter.RecoverFragmentBaseAdapter;
import com.obterio.app.recoverymodule.ui.adapter.VideoRecoveryAdapter;
import com.cydalin.common.R;

import java.util.Map;


public class FilesRecoveryFragment extends BaseRecoveryFragment {
   public static final RecoveryFilesModel sRecoveryModelFiles =new RecoveryFilesModel();
    @Override
    public RecoverFragmentBaseAdapter createAdapter(BaseRecoveryFragment recoveryFragment, Map map) {
        return new VideoRecoveryAdapter(this,map,mBaseRecoveryModel);
    }

    @Override
    public Class getScanServiceClass() {
        return FilesScanService.class;
    }
    public static void releaseModel() {
        mIsAlive=false;
        sRecoveryModelFiles.clear();
    }

    @Override
    public int getNoRecoverEmptyTipsStringId() {
        return R.string.no_recover_files;
    }

    @Override
    public void createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIsAlive=true;
        super.createBinding(inflater, container, savedInstanceState);
        // binding is used only after super.createBinding has run; this relabels tvFromType with
        // the Type string for the files view.
        binding.tvFromType.setText(getResources().getString(R.string.Type));
    }

    @Override
    public RecoveryFilesModel createRecoveryModel() {
        return sRecoveryModelFiles;
    }
    private static boolean mIsAlive;
}
