/*
 * Stand-in for ShapeView's TextColorBuilder (com.github.getActivity:ShapeView), which the registry
 * does not serve. Only the members the app calls.
 */
package com.hjq.shape.builder;

import android.widget.TextView;

public class TextColorBuilder {
    private final TextView textView;
    private int[] gradientColors;

    public TextColorBuilder(TextView textView) {
        this.textView = textView;
    }

    public TextColorBuilder setTextGradientColors(int... colors) {
        this.gradientColors = colors;
        return this;
    }

    public void intoTextColor() {
        if (gradientColors != null && gradientColors.length > 0) {
            textView.setTextColor(gradientColors[0]);
        }
    }
}
