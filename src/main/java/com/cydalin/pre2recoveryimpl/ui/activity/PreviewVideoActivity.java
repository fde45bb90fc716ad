/*
 * Video preview for a recoverable file, with an info panel bound from the same layout root as the
 * player. The panel's recover button goes through attemptRecover: when the account check fails,
 * launchRecoverPage runs; otherwise onResultSuccess pauses playback and shows RecoverEventDialog.
 * Confirming the dialog starts RecoveryProgressActivity with the current bean, and playback
 * resumes whether or not the user confirmed. The source passed to start or startForResult travels
 * as the preview_source extra and is forwarded to the progress page.
 */
package com.cydalin.pre2recoveryimpl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.prirara.common.files.FileUtils;
import com.cydalin.common.R;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.base.ui.dialog.CommonBaseDialog;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.player.exo.video.PreviewVideoPlayerControlView;
import com.cydalin.player.exo.video.PreviewVideoPlayerView;
import com.cydalin.pre2recoveryimpl.bean.ProgressBean;
import com.cydalin.pre2recoveryimpl.ui.dialog.RecoverEventDialog;

import app.binding.PreviewVideoBinding;
import app.binding.RecoveryInfoBinding;

public class PreviewVideoActivity extends BasePreviewVideoActivity<PreviewVideoBinding> {
    private RecoveryInfoBinding panelBinding;
    private String previewSource = "";

    public static void startForResult(Activity activity, int requestCode, String source) {
        Intent intent = new Intent(activity, PreviewVideoActivity.class);
        intent.putExtra("preview_source", source);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, String source) {
        Intent intent = new Intent(activity, PreviewVideoActivity.class);
        intent.putExtra("preview_source", source);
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
        try {
            // The label is the delete_time string followed directly by the bean's file time.
            String timeHintContent = getString(R.string.delete_time) + iPreviewBean.iPreviewGetFileTime();
            panelBinding.tvFileInfo.setText(FileUtils.getFileName(iPreviewBean.iPreviewGetFilePath()));
            panelBinding.tvFileSize.setText(FileUtils.formatFileSize(iPreviewBean.iPreviewGetFileSize()));
            panelBinding.tvFileTime.setText(timeHintContent);
            panelBinding.btnRecovery.setOnClickListener(this::onRecoverButtonClick);
        } catch (Exception e) {
            // A failure while filling the panel is handed to ThrowableUtils.throwIfDebug rather
            // than rethrown here.
            ThrowableUtils.throwIfDebug(e);
        }
    }

    @Override
    public void onResultSuccess() {
        // With no bean there is nothing to recover, so the empty-preview handling runs instead of
        // the dialog.
        if (iPreviewBean == null) {
            handleEmptyPreview();
            return;
        }
        if (mPlayer != null) {
            mPlayer.pause();
        }
        new RecoverEventDialog(this, this::onRecoveryDialogResult).show();
    }

    public final void attemptRecover() {
        if (!AccountManager.getInstance(this).isSupported()) {
            launchRecoverPage();
            return;
        }
        // Screens reached from RecentlyDelete log an extra click event before the same dialog
        // flow.
        if ("RecentlyDelete".equals(comeFrom)) {
            AppAnalytics.trackEvent("RecentlyDeletedPreviewRecoverClick");
        }
        onResultSuccess();
    }

    public final void onRecoverButtonClick(View view) {
        attemptRecover();
    }

    public final void onRecoveryDialogResult(CommonBaseDialog.EventType result) {
        if (result == CommonBaseDialog.EventType.OK) {
            // Started with REQUEST_PROGRESS_CODE, so the progress page's result comes back to this
            // screen through onActivityResult.
            RecoveryProgressActivity.start(this, new ProgressBean(iPreviewBean, copy, 1), REQUEST_PROGRESS_CODE, previewSource);
        }
        // Runs for OK and for every other result, so playback resumes even after the progress page
        // has been launched.
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        this.panelBinding = null;
        super.onDestroy();
    }

    @Override
    public void initBinding() {
        binding = null;
        panelBinding = null;
        binding = PreviewVideoBinding.inflate(getLayoutInflater());
        // RecoveryInfoBinding binds to views inside the preview layout rather than inflating a
        // layout of its own.
        panelBinding = RecoveryInfoBinding.bind(binding.getRoot());

    }

    @Override
    public void initData() {
        super.initData();
        // Read after super.initData; a missing extra leaves previewSource null rather than empty.
        previewSource = getIntent().getStringExtra("preview_source");
        PreviewVideoPlayerControlView pvpcv = binding.playerView.getController();
        if (pvpcv != null) {
            // INVISIBLE hides the share icon but keeps its space in the control bar.
            pvpcv.setImgShareVisibility(View.INVISIBLE);
        }
    }
}
