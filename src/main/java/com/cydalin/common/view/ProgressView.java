/*
 * A progress overlay that inflates its layout, shows a frame animation with a percent label and
 * tip text, and lets the user abandon the page through a close button. After the binding is
 * inflated, the view passes itself to ViewInitializer.initialize, and its ViewInitializable hooks
 * wire the close button and start the animation. The close button builds a LeavePageDialog with
 * this view as its ObjectCallback. The dialog's DialogEvent comes back through onValue. On OK, the
 * view either reports Boolean.TRUE to the interrupt listener or finishes the hosting Activity, so
 * the Context must be an Activity.
 */
package com.cydalin.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydalin.common.R;
import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.analytics.AppAnalytics;

import app.dialog.ObjectCallback;
import app.ui.binding.EnhanceProgressViewBinding;
import dialog.LeavePageDialog;
import app.ui.init.ViewInitializable;
import app.ui.init.ViewInitializer;

public class ProgressView extends ConstraintLayout implements ViewInitializable, ObjectCallback {

    private EnhanceProgressViewBinding binding;
    private LeavePageDialog dialog;
    /**
     * Holds the last value given to setPercentValue and is returned by getPercentValueLong; it
     * stays 0 until a value is set.
     */
    private int mPercentValue = 0;
    //过滤动画
    private boolean playAnim;

    @Override
    public void prepare() {
    }

    @Override
    public boolean isDataReady() {
        // The binding is assigned before injectViews runs, so this already reports true during
        // initialization.
        return binding != null;
    }


    public int getPercentValueLong() {
        return mPercentValue;
    }

    /**
     * When this is set, confirming the leave dialog calls it with Boolean.TRUE instead of
     * finishing the Activity.
     */
    private ObjectCallback interruptListener;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWillNotDraw(false);
        binding = EnhanceProgressViewBinding.inflate(LayoutInflater.from(context), this, true);
        // This runs after inflation so that initListeners and initViews see non-null bound views.
        injectViews();
    }

    private void onCloseClick(View v) {
        showLeaveDialog();
    }

    @Override
    public void initListeners() {
        binding.ivCloseEnhance.setOnClickListener(this::onCloseClick);

    }

    @Override
    public void initViews() {
        startAnimation();
    }

    public void handleDialogEvent(DialogEvent event) {
        // Any other event, including null, is treated as a cancel and only tracked.
        if (event == DialogEvent.OK) {
            // Any Throwable is caught here, such as a ClassCastException when the Context is not
            // an Activity, or an error from the listener. It is printed, and the confirmation then
            // has no effect.
            try {
                AppAnalytics.trackEvent("ComfirmLeavePagePopupInAiImageUpscaler");
                if (interruptListener != null) {
                    interruptListener.onValue(Boolean.TRUE);
                } else {
                    ((Activity) getContext()).finish();
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        } else {
            AppAnalytics.trackEvent("CancelLeavePagePopupInAiImageUpscaler");
        }
    }


    public final void showLeaveDialog() {
        // This assumes the Context is an Activity, and it skips the dialog when that Activity is
        // already finishing.
        if (((Activity) getContext()).isFinishing()) {
            return;
        }
        // The dialog is kept so dismissDialog and onDetachedFromWindow can close it; because this
        // view is the callback, the dialog's answer arrives in onValue.
        dialog = new LeavePageDialog(getContext(), this);
        AppAnalytics.trackEvent("LeavePagePopupInAiImageUpscaler");
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onValue(Object value) {
        // The callback value is assumed to be a DialogEvent; a null value reaches
        // handleDialogEvent and counts as a cancel.
        handleDialogEvent((DialogEvent) value);
    }


    public void injectViews() {
        ViewInitializer.initialize(this);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The dialog is dismissed on detach so it does not outlive the view that answers it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void startAnimation() {
        // Repeated starts are ignored while the animation is marked as playing; stopAnimation
        // resets the flag.
        if (playAnim) {
            Logger.log(ProgressView.class, "动画拦截");
            return;
        }
        playAnim = true;
        // A fresh drawable is loaded on each start, and it must be an animation-list because it is
        // read back as an AnimationDrawable.
        binding.ivLoading.setBackgroundResource(R.drawable.animation_loading_progress);
        final AnimationDrawable animationDrawable = (AnimationDrawable) binding.ivLoading.getBackground();
        // Starting is posted to the view's queue so it runs on the UI thread after the current
        // pass; two posts are queued, and the second logs before it calls start again.
        binding.ivLoading.post(animationDrawable::start);
        binding.ivLoading.post(new Runnable() {
            @Override
            public void run() {
                Logger.log(ProgressView.class, "动画开始加载");
                animationDrawable.start();
            }
        });
        setVisibility(VISIBLE);
    }

    public void stopAnimation() {
        if (!playAnim) {
            return;
        }
        // The playAnim check ensures this reads the AnimationDrawable that startAnimation
        // installed.
        final AnimationDrawable animationDrawable = (AnimationDrawable) binding.ivLoading.getBackground();
        binding.ivLoading.post(new Runnable() {
            @Override
            public void run() {
                Logger.log(ProgressView.class, "结束动画");
                animationDrawable.stop();
            }
        });
        // INVISIBLE hides the overlay but keeps its layout space, unlike GONE.
        setVisibility(INVISIBLE);
        playAnim = false;
    }

    public void setInterruptListener(ObjectCallback interruptListener) {
        this.interruptListener = interruptListener;
    }

    public void setPercentValue(int percentValue) {
        mPercentValue = percentValue;
        // No range is enforced; for example, 42 is shown as "42%".
        binding.tvPercent.setText(percentValue + "%");
    }

    public void setPercentVisibility(int visibility) {
        binding.tvPercent.setVisibility(visibility);
    }

    public void setText(@StringRes int resId) {
        try {
            // A failure such as an unknown resource id is printed, and the previous text is kept.
            binding.tvTipEnhancing.setText(resId);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
