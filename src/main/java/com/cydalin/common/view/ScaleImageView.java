/*
 * An image view whose height follows its width, multiplied by a ratio taken from the view_scaleX
 * attribute or from setScaleSize. When the ratio is not positive (the default is -1), normal image
 * measuring applies.
 */
package com.cydalin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cydalin.common.R;

public class ScaleImageView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * A value of -1 means unset; any value of 0 or less disables the ratio sizing in onMeasure.
     */
    private float scale = -1;

    public ScaleImageView(Context context) {
        // This constructor reads no attributes, so scale stays -1 until setScaleSize is called.
        super(context);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView, 0, 0);
        scale = a.getFloat(R.styleable.ScaleImageView_view_scaleX, -1f);
        a.recycle();
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView, 0, 0);
        scale = a.getFloat(R.styleable.ScaleImageView_view_scaleX, -1f);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // For AT_MOST or UNSPECIFIED width specs, the full display width is used, even beyond
            // the parent's AT_MOST limit.
            if (widthMode != MeasureSpec.EXACTLY) {
                DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                width = dm.widthPixels;
            }
            // The height spec is ignored, and the result is truncated; for example, a width of
            // 1080 with a scale of 0.75 gives a height of 810.
            int height = (int) (width * scale);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * @param scale ratio of height to width
     */
    public void setScaleSize(float scale) {
        this.scale = scale;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
        invalidate();
    }

}
