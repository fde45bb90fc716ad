/*
 * Base screen for previewing recoverable files one page at a time in a ViewFlipper. Touches pass
 * through dispatchTouchEvent and onTouchEvent into handleSwipeTouch, which turns a horizontal drag
 * of at least 100 pixels into executeNextPreviewEvent or executeLastPreviewEvent. Subclasses
 * override those two to load content, and the defaults flip the page with animations. The flipper
 * is fetched once in onCreate. Leaving the screen clears the shared PreviewConfig and
 * HistoryPreviewConfig, and a result from the recovery progress page is passed back to this
 * screen's caller before it finishes.
 */
package com.cydalin.pre2recoveryimpl.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.cydalin.common.R;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.whatsdeleted.utils.FileIntentFactory;
import com.cydalin.common.util.ToastUtils;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.pre2recoveryimpl.ShareUtils;
import com.cydalin.pre2recoveryimpl.preview.HistoryPreviewConfig;
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig;

import java.io.File;

import app.fileio.AnimationFactory;
import app.binding.HistoryPathBinding;
import app.billing.PageNavigator;

public abstract class BasePreviewActivity<VB extends ViewBinding> extends CommonBaseViewBindActivity<VB> {

    /**
     * Request code for the recovery progress page; onActivityResult forwards that page's result
     * code to this screen's caller and then finishes.
     */
    protected final int REQUEST_PROGRESS_CODE = 145;
    /**
     * X of the last ACTION_DOWN, compared with the ACTION_UP X to measure a swipe.
     */
    private float mOldTouchValue;
    protected HistoryPathBinding historyPanelBinding;
    private ViewFlipper mViewFlipper;

    public abstract String getDocumentType();

    public abstract ViewFlipper getViewFlipper();

    public abstract ShareUtils.ShareType getShareType();

    public abstract void onRecoveryResult();

    public void shareFile(String iPreviewGetFilePath) {
        ShareUtils.ShareType shareType = getShareType();
        ShareUtils.share(mContext, iPreviewGetFilePath, shareType);
        // Analytics label: audio gives Audio, image gives Photo, and every other share type falls
        // back to Video.
        AppAnalytics.trackAction("ClickShareInPreview", "source", shareType == ShareUtils.ShareType.audio ? "Audio" : (shareType == ShareUtils.ShareType.image ? "Photo" : "Video"));
    }

    public void showNextPage() {
        // mViewFlipper is null before onCreate has run, or when getViewFlipper returned null; in
        // that case flipping does nothing.
        if (null == mViewFlipper) {
            return;
        }
        mViewFlipper.setInAnimation(AnimationFactory.nextIn());
        mViewFlipper.setOutAnimation(AnimationFactory.nextOut());
        mViewFlipper.showNext();
    }

    public void showPreviousPage() {
        if (null == mViewFlipper) {
            return;
        }
        mViewFlipper.setInAnimation(AnimationFactory.previousIn());
        mViewFlipper.setOutAnimation(AnimationFactory.previousOut());
        mViewFlipper.showPrevious();
    }

    /**
     * Returns true only for an ACTION_UP that ends a swipe; ACTION_DOWN and all other actions
     * return false, so the event still reaches the views.
     */
    public final boolean handleSwipeTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mOldTouchValue = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = event.getX();
                // A rightward drag of 100 pixels or more goes to the next file (down at 50, up at
                // 180 gives 130) and a leftward one goes back; down at 200 and up at 150 moves
                // only 50, so it counts as cancelled.
                if (mOldTouchValue < currentX && currentX - mOldTouchValue >= 100) {
                    AppAnalytics.trackAction("Swipe", "docu_type", getDocumentType());
                    executeNextPreviewEvent();
                    return true;
                }
                if (mOldTouchValue > currentX && mOldTouchValue - currentX >= 100) {
                    AppAnalytics.trackAction("Swipe", "docu_type", getDocumentType());
                    executeLastPreviewEvent();
                    return true;
                }
                onSwipeCancelled();
                break;
            }
        }
        return false;
    }

    public void openFileExternally(String filePath, String type) {
        try {
            Intent intent = FileIntentFactory.createOpenIntent(this, filePath);
            if (intent == null){
                return;
            }
            // The authority is the package name plus .provider; any failure here, including a file
            // the provider cannot map, lands in the catch and nothing opens.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (!TextUtils.isEmpty(type)) {
                intent.setDataAndType(uri, type);
            } else {
                intent.setData(uri);
            }
            startActivity(intent);

        } catch (Throwable ignored) {
        }
    }

    public void onSwipeCancelled() {
    }

    /** Swipe to the next file: subclasses that load it first call this to flip the page. */
    public void executeNextPreviewEvent() {
        showNextPage();
    }

    /** Swipe to the previous file: subclasses that load it first call this to flip the page. */
    public void executeLastPreviewEvent() {
        showPreviousPage();
    }

    /** While true, touches skip swipe detection. */
    public boolean isTouchBlocked() {
        return false;
    }

    /** A subclass passes its activity results here; the base needs none of them. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void showNoMoreContent() {
        ToastUtils.showShort(getString(R.string.No_more_content));
    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While isTouchBlocked returns true, swipes are not detected at all and events follow
        // normal dispatch.
        if (isTouchBlocked()) {
            return super.dispatchTouchEvent(event);
        }
        // A detected swipe consumes the event here, so child views never see that ACTION_UP;
        // onTouchEvent also checks for swipes in events that no view consumed.
        if (handleSwipeTouch(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // The shared preview configs are cleared on finish and again in onDestroy, so the next
        // preview screen starts from whatever its caller sets.
        PreviewConfig.INSTANCE.clearConfig();
        HistoryPreviewConfig.INSTANCE.clearConfig();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROGRESS_CODE) {
            // Passes the progress page's result code on to whoever started this preview.
            setResult(resultCode);
            finish();
        } else {
            if (requestCode == 161) {
                // result of openStoragePicker needs no handling here
            } else if (requestCode == 163) {
                // Only a successful 163 result reaches onRecoveryResult; other result codes are
                // ignored.
                if (resultCode == RESULT_OK) {
                    onRecoveryResult();
                }
            }
        }
    }

    public void openStoragePicker(){
        PageNavigator.startForResult(this, 161);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once; showNextPage and showPreviousPage use this copy rather than calling
        // getViewFlipper again.
        mViewFlipper = getViewFlipper();
    }

    @Override
    public void onDestroy() {
        // Drops the history panel binding so its views are not held after destruction.
        this.historyPanelBinding = null;
        PreviewConfig.INSTANCE.clearConfig();
        HistoryPreviewConfig.INSTANCE.clearConfig();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handleSwipeTouch(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
