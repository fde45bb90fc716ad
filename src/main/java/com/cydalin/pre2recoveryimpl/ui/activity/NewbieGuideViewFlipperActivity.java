/*
 * Guide screen that plays an animation view and can be left only through its got-it button,
 * because onBackPressed is overridden to do nothing. The button logs ClickSwipeGuide with the
 * document type and finishes. logSwipeGuideEvent is static, so every caller logs against the same
 * shared mDocuType.
 */
package com.cydalin.pre2recoveryimpl.ui.activity;

import android.view.View;

import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.util.analytics.AppAnalytics;

import app.binding.ActivityNewbieGuideViewFlipperBinding;

public class NewbieGuideViewFlipperActivity extends CommonBaseViewBindActivity<ActivityNewbieGuideViewFlipperBinding> {
    private static String mDocuType;
    private static boolean mShowed;

    private void onGotItClick(View v) {
        logSwipeGuideEvent("ClickSwipeGuide");
        finish();
    }

    @Override
    public void initBinding() {
        binding = ActivityNewbieGuideViewFlipperBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initData() {
        binding.btnGotIt.setOnClickListener(this::onGotItClick);
    }

    @Override
    public void initViews() {
        binding.lavLoading.r();
    }

    public static void logSwipeGuideEvent(String eventName) {
        AppAnalytics.trackAction(eventName, "docu_type", mDocuType);
    }

    @Override
    public void onBackPressed() {
    }
}
