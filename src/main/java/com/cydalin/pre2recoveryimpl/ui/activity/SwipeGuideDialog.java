/*
 * Shows a full-screen swipe guide at most once per process, and not again once a stored preference
 * flag has been cleared. showIfNeeded checks a static in-memory flag first, then the stored
 * boolean "ViewFlipperGuideActivity", which defaults to true. When the guide is shown, it clears
 * the stored flag and logs a display event. The document type is kept in a static field so the
 * later "got it" click logs the same value. setDialogLocation lays the window out centered,
 * matching the parent, and transparent.
 */
package com.cydalin.pre2recoveryimpl.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cydalin.common.base.ui.BaseDialog;
import com.cydalin.common.util.SpUtils;
import com.cydalin.common.util.analytics.AppAnalytics;

import app.binding.ActivityNewbieGuideViewFlipperBinding;

/**
 * 滑动引导对话框
 */
public class SwipeGuideDialog extends BaseDialog {

    /**
     * Static and shared. It is set only when the guide is shown, and click events report the
     * latest value.
     */
    private static String mDocuType;
    /**
     * Set to true on the first call whether or not the guide appears, so every later call in the
     * same process returns early.
     */
    private static boolean mShowed;

    public SwipeGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initBinding() {
        binding = ActivityNewbieGuideViewFlipperBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        ((ActivityNewbieGuideViewFlipperBinding) binding).lavLoading.playAnimation();
    }

    @Override
    public void prepare() {

    }

    @Override
    public void initListeners() {
        // 了解
        ((ActivityNewbieGuideViewFlipperBinding) binding).btnGotIt.setOnClickListener(v -> {
            // Logs the click before dismissing, using the stored document type.
            SwipeGuideDialog.sendAnalyticsEvent("ClickSwipeGuide");
            dismiss();
        });
    }

    private static void sendAnalyticsEvent(String action) {
        // 上报事件
        AppAnalytics.trackAction(action,
                "docu_type", mDocuType);
    }

    /**
     * 判断并显示提示对话框
     */
    public static void showIfNeeded(Context context, String docuType) {
        // 单次会话
        if (mShowed) {
            return;
        }

        // Defaults to true, so the guide appears when the preference has never been written.
        boolean needShow = SpUtils.getInstance(context).getBoolean("ViewFlipperGuideActivity", true);
        mShowed = true;
        if (needShow) {
            mDocuType = docuType;
            // The stored flag is cleared right after show is called, before the user dismisses the
            // guide.
            new SwipeGuideDialog(context).show();
            // 标记已经查看过引导
            SpUtils.getInstance(context).putBoolean("ViewFlipperGuideActivity", false);
            // 上报事件
            sendAnalyticsEvent("DisplaySwipeGuide");
        }
    }

    @Override
    public void setDialogLocation() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Clearing the decor padding and background, together with MATCH_PARENT below, lets the
        // content fill the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setDialogBackground(window);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 居中显示
        layoutParams.gravity = Gravity.CENTER;
        // 设置对话框的宽/高
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean isWindowBg() {
        // Returning false tells the base dialog not to apply its window background.
        return false;
    }

    /**
     * Left empty so no background is applied when setDialogLocation calls it.
     */
    @Override
    public void setDialogBackground(Window window) {

    }
}
