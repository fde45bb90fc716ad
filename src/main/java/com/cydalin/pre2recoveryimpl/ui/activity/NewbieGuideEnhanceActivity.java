/*
 * Full-screen guide that records in SpUtils, under RePhPreEnGuide, that the guide has been passed
 * as soon as its views are set up, before any tap. The try-it-now button logs an analytics event
 * and closes the screen.
 */
package com.cydalin.pre2recoveryimpl.ui.activity;

import android.view.View;

import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.util.SpUtils;
import com.cydalin.common.util.analytics.AppAnalytics;

import app.binding.ActivityNewbieGuideEnhanceBinding;

public class NewbieGuideEnhanceActivity extends CommonBaseViewBindActivity<ActivityNewbieGuideEnhanceBinding> {

    private static final String mPassGuideKey = "RePhPreEnGuide";

    private void onTryItNowClick(View v) {
        AppAnalytics.trackEvent("ComfirmTutorialofRecoveryPopup");
        finish();
    }

    @Override
    public void initBinding() {
        binding = ActivityNewbieGuideEnhanceBinding.inflate(getLayoutInflater());
    }

    // Runs first in initViews: the base has no separate hook before it.
    public void initVariables() {
        // Stored when the screen is shown, so leaving with back still counts the guide as seen.
        SpUtils.getInstance(this).putBoolean(mPassGuideKey, Boolean.TRUE);
    }

    @Override
    public void initData() {
        binding.tvTryItNow.setOnClickListener(this::onTryItNowClick);
    }

    @Override
    public void initViews() {
        initVariables();
    }

    @Override
    public void initListeners() {
    }

    public boolean isFullScreen() {
        return true;
    }
}
