/*
 * Hosts an inflated layout whose lavLoading child is set up once in the constructor to play the
 * refresh.json animation, repeating without end; nothing here starts or stops it, and the binding
 * reference is dropped when the view leaves its window.
 */
package com.cydalin.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.LoadingViewBinding;

public class LoadingView extends FrameLayout {

    private LoadingViewBinding binding;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // FrameLayout normally skips its own drawing pass; clearing this flag lets this view draw
        // itself.
        setWillNotDraw(false);
        binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this, true);

        binding.lavLoading.setAnimation("refresh.json");
        // ValueAnimator.INFINITE makes the animation loop for as long as it is played.
        binding.lavLoading.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only this field is cleared on detach; the inflated children remain in the view tree.
        binding = null;
    }

}
