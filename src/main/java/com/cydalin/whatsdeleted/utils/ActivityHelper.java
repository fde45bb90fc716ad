package com.cydalin.whatsdeleted.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Window set-up of the Messages tab's guide screens, which draw over the whole screen.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Transparent status bar with dark icons, for a guide that draws under it. */
    public static void setStatusBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
    }

    /** Transparent status and navigation bars, for a full-screen tip overlay. */
    public static void setup(Activity activity) {
        ImmersionBar.with(activity).transparentBar().statusBarDarkFont(true).init();
    }
}
