package com.prirara.common.view;

import android.content.res.Resources;

public abstract class DensityUtils {
    /**
     * dp2px
     *
     * @param dpVal dp
     * @return px
     */
    public static float dp2px(float dpVal) {
        return dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }

}
