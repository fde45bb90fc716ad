/*
 * Shows the blurred source and the enhanced image for comparison and saves the enhanced one to a
 * DCIM folder. The static start method stores both paths in static fields before launching, and
 * initListeners loads them with Glide. Download logs an event, then saveToGallery copies the file
 * on a background thread under a unique name and triggers a media scan. Success posts a toast to
 * the UI thread and, for logged-in users, finishes after a delay with RESULT_OK. Any save failure
 * shows a toast, sets RESULT_CANCELED and finishes.
 */
package com.cydalin.imgenhance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prirara.common.files.FileUtils;
import resultbinding.ImgEnhanceSrcResultBinding;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.util.ThreadUtils;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.ToastUtils;
import com.cydalin.common.util.ThrowableUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgEnhanceSrcResultActivity extends CommonBaseViewBindActivity<ImgEnhanceSrcResultBinding> {


    /**
     * Static and set by start before launch; finish clears mDimImgPath but leaves resultImgPath in
     * place.
     */
    private static String mDimImgPath;
    private static String resultImgPath;

    /**
     * Sent as the "source" value with every event this screen logs.
     */
    public static String mAnalyticsSourceValue="Recover";
    /**
     * Held in milliseconds and reported in seconds: 2500 becomes "2.5".
     */
    public static long mEnhanceSpentTime;

    @Override
    public void finish() {
        mDimImgPath = null;
        super.finish();
    }

    @Override
    public void initBinding() {
        binding = ImgEnhanceSrcResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source",mAnalyticsSourceValue);
            jsonObject.put("timeconsuming",mEnhanceSpentTime/1000.0+"");
            AppAnalytics.trackEventObject("AiImageUpscalerResultDisplay",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        binding.ivClose.setOnClickListener(this::onCloseClicked);
        binding.ivSwitch.setOnClickListener(this::onSwitchClicked);
        binding.btnDownload.setOnClickListener(this::onDownloadClicked);
    }

    @Override
    public void initListeners() {
        // When the account reports isSupported, the watermark is removed.
        if (AccountManager.getInstance(this).isSupported()){
            binding.watermark.setVisibility(View.GONE);
        }

        Glide.with(this)
                .load(mDimImgPath)
                .fitCenter()
                .into(binding.ivDim);

        // Only the result image load is guarded; any exception is passed to ThrowableUtils instead
        // of escaping initListeners.
        try {
            Glide.with(this)
                    .load(resultImgPath)
                    .fitCenter()
                    .into(binding.ivClear);
        }catch (Exception ex){
            ThrowableUtils.handleThrowable(ex, false);
        }

        // Starting selected sets the first toggleCompare call on its else branch.
        binding.ivSwitch.setSelected(true);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onSwitchClicked(View view) {
        toggleCompare();
    }

    private void onDownloadClicked(View view) {
        onDownload();
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    /**
     * Paths travel through static fields rather than Intent extras, so they must be set before the
     * activity is created; requestCode is what the caller's result arrives under.
     */
    public static void start(Activity activity,String dimImgPath,String resImgPath, int requestCode) {
        mDimImgPath = dimImgPath;
        resultImgPath = resImgPath;

        Intent intent = new Intent(activity, ImgEnhanceSrcResultActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void logEvent(String eventName) {
        AppAnalytics.trackAction(eventName, "source", mAnalyticsSourceValue);
    }

    public final void saveImageAsync() {
        // Runs saveToGallery off the UI thread; that method routes every toast through
        // runOnUiThread.
        ThreadUtils.execute(this::saveToGallery);
    }

    public final void postSaveDone() {
        if (isActive()) return;
        runOnUiThread(this::showSaveSuccess);
    }

    public final void finishDelayed() {
        if (isActive()) return;
        // Posting through frIv's handler runs finishWithResult on the UI thread one second later.
        binding.frIv.postDelayed(this::finishWithResult, 1000L);
    }

    // Strips leading dots from the file name and appends an extension if it has none.
    public final String buildFileName(String str) {
        String fileName = FileUtils.getFileName(str);
        if (!TextUtils.isEmpty(fileName) && fileName.startsWith(".")) {
            fileName = fileName.replaceAll("^[.]+", "");
        }

        String extension = FileUtils.getFileExtension(fileName);
        // When FileUtils reports no extension, ".png" is used, so "..photo" becomes "photo" and
        // then "photo.png".
        if (TextUtils.isEmpty(extension)) {
            extension = ".png";
        }
        if (!fileName.endsWith(extension)) {
            fileName += extension;
        }
        return fileName;
    }

    public final void onDownload() {
        logEvent("ClickDownloadEnhancedImage");
        saveImageAsync();
    }

    public final void saveToGallery() {
        try {
            // The folder sits under the external storage root; if it cannot be created the screen
            // finishes without a toast.
            File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/DCIM/ObteRioEnhance");
            if (!downloadDir.exists() && !downloadDir.mkdirs()) {
                finish();
                return;
            }

            String str = resultImgPath;
            String buildFileName = buildFileName(str);

            String pathName = FileUtils.getUniquePath(downloadDir.getPath(), buildFileName);
            // A null source path or no unique target name also ends the screen quietly, with no
            // toast.
            if (pathName == null || str == null) {
                finish();
                return;
            }

            // A false return is turned into an exception so it takes the same failure path as
            // thrown errors.
            if (!FileUtils.copyFile(str, pathName)) {
                throw new IOException("Copy failed: " + pathName);
            }
            // The scan makes the new file visible to gallery apps.
            MediaScannerConnection.scanFile(getApplication(), new String[]{pathName}, null, null);
            postSaveDone();

        } catch (Throwable th) {
            th.printStackTrace();
            runOnUiThread(() -> {
                ToastUtils.show("Save failed");
                setResult(Activity.RESULT_CANCELED);
                finish();
            });
        }
    }

    public final void showSaveSuccess() {
        ToastUtils.show(getString(com.cydalin.common.R.string.Save_successfully));
        // Users who are not logged in stay on the screen after saving.
        if (isUserLoggedIn()){
            finishDelayed();
        }
    }

    public final void finishWithResult() {
        if (isActive()) return;
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void toggleCompare() {
        // The state before the flip picks the order passed to showHideViews, so each tap swaps the
        // roles of ivClear and ivDim.
        boolean selected = binding.ivSwitch.isSelected();

        binding.ivSwitch.setSelected(!selected);

        if (!selected) {
            showHideViews(binding.ivClear,binding.ivDim);
        } else {
            showHideViews(binding.ivDim,binding.ivClear);
        }
        logEvent("ClickSwitchinAiImageUpscaler");
    }

}
