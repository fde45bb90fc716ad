// Stand-in for com.mosect:AShadow's ShadowLayout (a FrameLayout that draws a shadow around its
// children), which Maven Central does not serve. It lays its children out like a FrameLayout and
// draws no shadow.
package com.mosect.ashadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
