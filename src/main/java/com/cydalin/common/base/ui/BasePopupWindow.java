/*
 * A popup window anchored to a view and built in its constructor. The constructor calls init,
 * which runs initBinding, sets the binding root as content, configures a wrap-content, focusable
 * and outside-touchable window with a transparent background, and applies the animation style.
 * showPopup displays the popup under the anchor with its right edge lined up, then runs the data,
 * views, requests and listeners hooks in that order. dismiss clears the binding, so later hooks
 * see null.
 */
package com.cydalin.common.base.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

import com.cydalin.common.R;

public abstract class BasePopupWindow<VB extends ViewBinding> extends PopupWindow {
    protected final Activity context;
    protected final View anchor;
    protected VB binding;

    public BasePopupWindow(Activity context, View anchor) {
        super(context);
        this.context = context;
        this.anchor = anchor;

        // Runs before the subclass constructor body, so initBinding cannot use subclass fields.
        init();
    }

    public final void init() {
        initBinding();
        // initBinding must have assigned binding before this line.
        setContentView(binding.getRoot());
        setupWindow();
        setAnimationStyle(getAnimationStyle());
    }

    public abstract void initBinding();

    public int getAnimationStyle() {
        return R.style.Animation_PopupWindow;
    }

    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public final void setupWindow() {
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background drawable is set after update, so it replaces the window's default
        // background.
        update();
        setBackgroundDrawable(getBackgroundDrawable());
    }

    public void showPopup() {
        // The popup is shown before the hooks run, so they fill views that are already on screen.
        showAtAnchor();
        initData();
        initViews();
        initRequests();
        initListeners();
    }

    public void initData() {
    }


    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initRequests();

    public LayoutInflater getInflater() {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 右对齐锚点，显示在锚点下方4dp处
    public void showAtAnchor() {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = getWidth();
        // setupWindow leaves the width at WRAP_CONTENT, which is negative, so the content is
        // measured unconstrained to get its real width.
        if (width < 0) {
            getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = getContentView().getMeasuredWidth();
        }
        // Example: anchor at x=800 with width 100 and a popup 300 wide gives x=800-300+100=600, so
        // both right edges sit at 900; y is the anchor bottom plus 4dp.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x - width + anchor.getMeasuredWidth(),
                y + anchor.getMeasuredHeight() + dpToPx(4));
    }

    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 4dp at density 2.75 gives 11.0+0.5, which truncates to 11.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void dismiss() {
        // The binding is cleared before dismissing, so the subclass views can be released.
        binding = null;
        super.dismiss();
    }

    public int getColorRes(int colorRes) {
        return context.getResources().getColor(colorRes);
    }
}
