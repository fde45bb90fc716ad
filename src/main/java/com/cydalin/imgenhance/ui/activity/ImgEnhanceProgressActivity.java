/*
 * Runs one image-enhancement request on a single-thread executor, shows its progress, and turns
 * the outcome into an activity result. initViews sets the default RESULT_CANCELED and creates the
 * executor, initData attaches the interrupt listener, and initListeners decides whether
 * percentages are shown before calling startEnhance. ImgSpApiUtil reports back through onResult
 * and onProgress, which may run off the UI thread, so each re-checks isActivityGone and hops to
 * the UI thread. SUCCESS sets RESULT_OK and finishes; FAILED and FAILED_NETWORK build a dialog
 * whose OK retries on the same executor and whose other event finishes. finish releases the
 * dialogs and the executor before reporting mResultCode.
 */
package com.cydalin.imgenhance.ui.activity;

import android.os.Build;
import android.view.View;

import app.dialog.ObjectCallback;
import app.ui.binding.RecoveryProgressBinding;

import com.cydalin.common.apiwsid.ApiResult;
import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.util.ExecutorFactory;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.imgenhance.api.ImgSpApiUtil;

import dialogs.FailedDialog;
import dialogs.NetErrorDialog;

import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgEnhanceProgressActivity extends CommonBaseViewBindActivity<RecoveryProgressBinding> {


    /**
     * Handed to setResult in finish; it becomes RESULT_OK only through finishWithFailure, which
     * handleResult calls on SUCCESS.
     */
    private int mResultCode;
    /**
     * Decides once whether a progress callback is passed to the API at all; when false, post
     * receives null and no percentages arrive.
     */
    private boolean mProgressShowAble;

    /**
     * Its shutdown or null state also serves as the signal in isActivityGone, so late callbacks
     * are dropped once it is stopped.
     */
    private ExecutorService mImgSpExecutor;
    /**
     * Static, so its value is shared by all instances; every startEnhance call sends it as the
     * image path.
     */
    private static String mImgPath;
    private NetErrorDialog mNetErrorDialog;
    private FailedDialog mFailedDialog;

    /**
     * Empty body, so the back key cannot close the screen while the request runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        if (mFailedDialog != null) {
            mFailedDialog.dismiss();
            mFailedDialog = null;
        }

        if (mNetErrorDialog != null) {
            mNetErrorDialog.dismiss();
            mNetErrorDialog = null;
        }

        try {
            // shutdownNow interrupts the running request; clearing the field afterwards keeps
            // isActivityGone true for any callback that still arrives. The check skips this step
            // when the interrupt listener has already shut the executor down.
            if (mImgSpExecutor != null && !mImgSpExecutor.isShutdown()) {
                mImgSpExecutor.shutdownNow();
                mImgSpExecutor = null;
            }
        } catch (Exception ignored) {

        }

        try {
            binding.progressView.l();
        } catch (Exception ignored) {

        }

        // The result must be set before super.finish so the caller receives it.
        setResult(mResultCode);
        super.finish();
    }

    @Override
    public void initBinding() {
        binding = RecoveryProgressBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        mResultCode = RESULT_CANCELED;
        binding.progressView.setText(com.cydalin.common.R.string.the_enhancement_may_take_a_few_seconds_please_don_t_quit_the_app);
        // The thread name gets the current time in tenths of a second as its suffix.
        mImgSpExecutor = ExecutorFactory.newExecutor(1, "ImgSp"+System.currentTimeMillis()/100);
    }

    private ObjectCallback interruptListener;
    private ObjectCallback getInterruptListener(){
        // Built once and reused, so the progress view always holds the same listener instance.
        if (interruptListener == null) {
            interruptListener = new ObjectCallback<Boolean>() {
                @Override
                public void onInterrupt(Boolean interrupt) {
                    // A true value stops the request immediately and then closes the screen; false
                    // is ignored.
                    if (interrupt) {
                        getExecutor(ImgEnhanceProgressActivity.this).shutdownNow();
                        finish();
                    }
                }
            };
        }
        return interruptListener;
    }

    @Override
    public void initData() {
        binding.progressView.setInterruptListener(getInterruptListener());
    }

    @Override
    public void initListeners() {
        // The percentage is shown only on API 24 or later.
        mProgressShowAble = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (mProgressShowAble){
            binding.progressView.setPercentVisibility(View.VISIBLE);
        }

        startEnhance();
    }

    /**
     * Also called again by the OK event of either failure dialog, which reuses the same executor
     * and image path.
     */
    private void startEnhance(){
        ImgSpApiUtil.INSTANCE.post(
                mImgSpExecutor
                , getResultCallback()
                , mProgressShowAble ? this::onProgress:null
                , mImgPath
        );
    }

    public static ExecutorService getExecutor(ImgEnhanceProgressActivity context){
        return context.mImgSpExecutor;
    }

    public final void onProgress(Integer percentValue) {
        // Checked here and again in updateProgress, because the activity can finish between
        // posting to the UI thread and the update running.
        if (isActivityGone()) return;
        runOnUiThread(() -> updateProgress(percentValue));
    }

    public final void updateProgress(Integer percentValue) {
        if (isActivityGone()) return;
        binding.progressView.setPercentValue(percentValue);
    }

    public final void onResult(ApiResult result) {
        if (isActivityGone()) return;
        runOnUiThread(() -> handleResult(result));
    }

    public final void handleResult(ApiResult result) {
        if (isActivityGone()) return;

        // SUCCESS leads to finishWithFailure, which sets RESULT_OK; any result other than these
        // three is ignored and the screen stays open.
        if (result == ApiResult.SUCCESS) {
            finishWithFailure();
        } else if (result == ApiResult.FAILED) {
            showFailedDialog();
        } else if (result == ApiResult.FAILED_NETWORK) {
            showNetErrorDialog();
        }
    }

    public final boolean isActivityGone() {
        return isFinishing() || mImgSpExecutor == null || mImgSpExecutor.isShutdown() || isDestroyed() || binding == null;
    }

    private void finishWithFailure() {
        mResultCode = RESULT_OK;
        finish();
    }

    public final void showNetErrorDialog() {
        // Resetting the percentage to 0 means a retry starts its display from zero.
        mNetErrorDialog = new NetErrorDialog(this, this::onNetErrorDialogEvent);
        binding.progressView.setPercentValue(0);
        logFailureEvent("NetworkErrorPopupInAiImageUpscaler");
    }

    private void showFailedDialog() {
        mFailedDialog = new FailedDialog(this, this::onFailedDialogEvent);
        binding.progressView.setPercentValue(0);
        logFailureEvent("SorryPopupInAiImageUpscaler");
    }

    public final void onFailedDialogEvent(DialogEvent event) {
        if (event == DialogEvent.OK) {
            startEnhance();
            AppAnalytics.trackEvent("RetrySorryPopupInAiImageUpscale");
        } else {
            AppAnalytics.trackEvent("CancelSorryPopupInAiImageUpscale");
            finish();
        }
    }

    public final void onNetErrorDialogEvent(DialogEvent event) {
        if (event == DialogEvent.OK) {
            startEnhance();
            AppAnalytics.trackEvent("RetryNetworkErrorPopupInAiImageUpscaler");
        } else {
            finish();
            AppAnalytics.trackEvent("CancelNetworkErrorPopupInAiImageUpscaler");
        }
    }

    private void logFailureEvent(String eventName) {
        // Reads the failure details that ImgSpApiUtil keeps for the last request; a JSONException
        // only prints a stack trace and skips the event.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", ImgSpApiUtil.INSTANCE.getFailedProgress());
            jsonObject.put("fail_reason", ImgSpApiUtil.INSTANCE.getFailedReason());
            jsonObject.put("taskId", ImgSpApiUtil.INSTANCE.getTaskId());

            AppAnalytics.trackEventObject(eventName, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final ObjectCallback<ApiResult> getResultCallback(){
        return this::onResult;
    }

}
