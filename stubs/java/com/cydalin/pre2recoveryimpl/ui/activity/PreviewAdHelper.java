/*
 * Stand-in for the photo preview's rewarded-ad helper (PreviewAdHelper): no ad SDK is part of
 * this build, so no ad is loaded or shown and no reward is ever earned.
 */
package com.cydalin.pre2recoveryimpl.ui.activity;

import android.app.Activity;

public final class PreviewAdHelper {

    private PreviewAdHelper() {
    }

    public static void initRewardAd(Activity activity) {
    }
}
