package com.cydalin.pre2recoveryimpl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.player.exo.video.PreviewVideoPlayerControlView;
import com.cydalin.player.exo.video.PreviewVideoPlayerView;

import app.binding.FileInfoBinding;
import app.binding.PreviewVideoHistoryBinding;

public class PreviewVideoHistoryActivity extends BasePreviewVideoActivity<PreviewVideoHistoryBinding> {

    private FileInfoBinding panelBinding;

    private void onOpenClick(View v) {
        try {
            openFileWithIntent(iPreviewBean.iPreviewGetFilePath(), "video/*");
        } catch (Exception e) {
            ThrowableUtils.handleThrowable(e, false);
        }
    }

    private void onShareClick(View v) {
        try {
            shareMedia(iPreviewBean.iPreviewGetFilePath());
        } catch (Exception e) {
            ThrowableUtils.handleThrowable(e, false);
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PreviewVideoHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public PreviewVideoPlayerView getPlayerView() {
        return binding.playerView;
    }

    @Override
    public PreviewVideoPlayerControlView getPlayerControlView() {
        return binding.playerView.getController();
    }

    @Override
    public ViewFlipper createViewFlipper() {
        return binding.viewFlipper;
    }

    @Override
    public void prepareViews() {
        // Shows the full path, not just the file name.
        panelBinding.tvFileInfo.setText(iPreviewBean.iPreviewGetFilePath());
    }

    @Override
    public void onDestroy() {
        // Unlike the recovery preview, super.onDestroy runs first here and the player is only
        // released, not stopped.
        super.onDestroy();
        this.binding = null;
        this.panelBinding = null;
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    public void initBinding() {
        binding = null;
        panelBinding = null;
        binding = PreviewVideoHistoryBinding.inflate(getLayoutInflater());
        panelBinding = FileInfoBinding.bind(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        panelBinding.btnOpen.setOnClickListener(this::onOpenClick);
        PreviewVideoPlayerControlView pvpcv = binding.playerView.getController();
        if (pvpcv != null) {
            // Share taps go to onShareClick, which shares the file of the current bean.
            pvpcv.setImgShareClickListener(this::onShareClick);
        }
    }
}
