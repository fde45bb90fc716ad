package com.obterio.app;

import android.view.View;

/** Test helper: lays out the whole screen a view stands in, so a list gets the room its layout gives it. */
public final class ScreenLayout {
    private ScreenLayout() {
    }

    public static void layOut(View anyViewOnScreen, int width, int height) {
        View root = anyViewOnScreen.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }
}
