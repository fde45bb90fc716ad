/*
 * Replaces its own text with a copy that has explicit line breaks inserted one character at a
 * time, so lines can break mid-word wherever the available width runs out. The split runs during
 * onMeasure, only when both measure specs are exact, the view already has a size, and splitting is
 * enabled.
 */
package com.cydalin.whatsdeleted.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {
    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean mEnabled = true;

    public final String splitTextByWidth(TextView view) {
        String text = view.getText().toString(); //获取字符串
        Paint paint = view.getPaint(); //获取画笔

        // The width available to the text, which is the view width minus left and right padding.
        float containerWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        StringBuilder textResultValue = new StringBuilder();
        //先按照换行分割
        String textArray[] = text.replaceAll("\r", "").split("\n");
        for (String line : textArray) {
            // 这一行宽度小于容器，不处理直接放进去
            float lineLength = paint.measureText(line);
            if (lineLength <= containerWidth) {
                textResultValue.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i != line.length(); ++i) {
                    char ch = line.charAt(i);
                    lineWidth += paint.measureText(String.valueOf(ch));
                    // The second test is true when this character alone makes up the line width,
                    // meaning it is the first character on the line. Such a character is always
                    // accepted, even if it is wider than the container, so the loop cannot retry
                    // it forever.
                    if (lineWidth <= containerWidth || lineWidth == paint.measureText(String.valueOf(ch))) {
                        textResultValue.append(ch);
                    } else {
                        textResultValue.append("\n");
                        // Stepping back retries the same character at the start of the new line.
                        // For example, with width 100 and 30-pixel characters, the fourth
                        // character reaches 120, so a break is added and that character starts the
                        // next line at 30.
                        --i;
                        lineWidth = 0;
                    }
                }
            }
            textResultValue.append("\n");
        }
        // Each line was followed by a break; the last one is removed unless the original text
        // ended with a line break. Empty text therefore comes back empty.
        if (!text.endsWith("\n")) {
            textResultValue.deleteCharAt(textResultValue.length() - 1);
        }
        return textResultValue.toString();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                && getWidth() > 0 && getHeight() > 0 && mEnabled) {
            String text = splitTextByWidth(this);
            if(!TextUtils.isEmpty(text)) {
                setText(text);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }
}
