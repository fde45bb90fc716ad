package com.cydalin.billing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A plan label whose text size stays within limits: it shrinks, down to 60% of its set size, when
 * a long price or title would not fit its width on one line.
 */
public class LimitSizeTextView extends AppCompatTextView {

    private static final float MIN_SCALE = 0.6f;
    private float baseTextSize;

    public LimitSizeTextView(Context context) {
        super(context);
        baseTextSize = getTextSize();
    }

    public LimitSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseTextSize = getTextSize();
    }

    public LimitSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    private void fitText(int width) {
        if (baseTextSize <= 0) {
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        float size = baseTextSize;
        getPaint().setTextSize(size);
        while (size > baseTextSize * MIN_SCALE && getPaint().measureText(getText().toString()) > available) {
            size -= 1f;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
