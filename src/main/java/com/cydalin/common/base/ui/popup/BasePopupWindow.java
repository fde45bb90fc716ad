/*
 * Full-width popup that rises from the bottom of a given parent view and dims the host activity
 * while open. The constructor runs a fixed sequence: initContentView must set binding, its root
 * becomes the content, configure sets size, focus and background, and then the animation style is
 * applied. Showing goes through setupAndShow, which runs the pre-show and ready hooks and posts
 * showAtBottom to the parent view. Dismissal restores the window alpha and drops the activity and
 * parent references.
 */
package com.cydalin.common.base.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cydalin.common.R;

import app.ui.init.ViewInitializable;
import app.ui.init.ViewInitializer;

import androidx.viewbinding.ViewBinding;

public abstract class BasePopupWindow extends PopupWindow implements ViewInitializable {
    protected ViewBinding binding;
    /**
     * Window alpha while the popup is shown; BG_COLOR_POP_DOWN (1f) restores full opacity.
     */
    public static final float BG_COLOR_POP_UP = 0.5f;
    public static final float BG_COLOR_POP_DOWN = 1f;
    protected Activity context;
    private View parentView;

    public BasePopupWindow(Activity context, View parentView) {
        super(context);
        this.context = context;
        this.parentView = parentView;

        initContentView();
        // binding must be non-null here, so initContentView has to assign it.
        setContentView(binding.getRoot());

        configure();

        setAnimationStyle(getAnimStyle());
        // When isDataReady() returns false, the popup is shown straight from the constructor;
        // otherwise setupAndShow is left to the caller.
        if (!isDataReady()) {
            setupAndShow();
        }
    }

    @Override
    public void dismiss() {
        // Cleared before the popup closes, so the binding can't be used after dismissal.
        binding = null;
        super.dismiss();
    }

    public abstract int getContentHeight();

    public abstract void initContentView();

    public void onPreShow() {
    }

    public void onPopupReady() {
        // ViewInitializer.initialize receives this popup as its ViewInitializable.
        ViewInitializer.initialize(this);
    }

    public void setupAndShow() {
        onPreShow();
        onPopupReady();
        // Posting delays showing until the parent view's message queue runs; with no parent view
        // the popup is never shown.
        if (parentView != null)
            parentView.post(() -> showAtBottom());
    }

    // Shows the popup at the bottom of the parent and dims the activity window until it is dismissed.
    public final void showAtBottom() {
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(context.getWindow(), BG_COLOR_POP_UP);
        // Registered after showing, so the alpha restore only runs for popups shown through this
        // method.
        setOnDismissListener(this::onDismissed);

    }

    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public final void onDismissed() {
        setWindowAlpha(context.getWindow(), BG_COLOR_POP_DOWN);
        // After this the popup can't be shown again or use dpToPx and getInflater, since those
        // read context or parentView.
        context = null;
        parentView = null;
    }

    public int getAnimStyle() {
        return R.style.AnimBottom;
    }

    public final void configure() {
        setWidth(getContentWidth());
        setHeight(getContentHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        // Applies the new size and flags to the window if the popup is already showing.
        update();
        setBackgroundDrawable(createBackground());
    }

    public Drawable createBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public int getContentWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public LayoutInflater getInflater() {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
