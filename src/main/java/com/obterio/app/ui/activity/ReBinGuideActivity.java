/*
 * Shows a recycle-bin tutorial screen once and records that it was shown. shouldShowGuide combines
 * a static flag with a stored preference. onCreate inflates the layout, styles the system bars,
 * wires the back button, logs a display event and clears both flags.
 */
package com.obterio.app.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.cydalin.common.base.ui.activity.CommonBaseActivity;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.SpUtils;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.whatsdeleted.R;

import com.gyf.immersionbar.ImmersionBar;

import app.binding2.ReBinGuideBinding;

public class ReBinGuideActivity extends CommonBaseActivity {
    private ReBinGuideBinding binding;
    /**
     * Process-wide cache: once it turns false it stays false until the process restarts, and
     * shouldShowGuide then stops reading preferences.
     */
    private static boolean showGuideBool = true;
    private static final String guideName = "ReBinGuideActivityGuide";

    /**
     * 是否需要引导
     */
    public static boolean shouldShowGuide() {
        // The assignment folds the preference into the cached flag, which stays true only while
        // both are true; the key defaults to true when absent.
        return showGuideBool = showGuideBool
                && SpUtils.getInstance(AppModuleApplication.sApplication).getBoolean(guideName, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.wutsapper_white)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .statusBarColor(R.color.wa_color_f4f4f6)
                .navigationBarDarkIcon(true, 0.2f)
                .fitsSystemWindows(false);

        // From Android 10 the navigation bar gets a solid white colour; older versions get a
        // transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bar.navigationBarColor(R.color.wutsapper_white);
        } else {
            bar.transparentNavigationBar();
        }

        bar.init();
        setupListeners();
        AppAnalytics.trackEvent("DisplayRecycleBinGuide");
        // Both the stored flag and the cached flag are cleared when the screen is displayed, so
        // the guide counts as seen even if the user leaves at once.
        SpUtils.getInstance(this).putBoolean(guideName, false);
        showGuideBool = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding so the destroyed activity's views are no longer referenced here.
        binding = null;
    }

    private void setupLayout() {
        binding = ReBinGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapterNavigationBarHeight( binding.navigationBar );
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
    }

    public final void onBackClicked(View v) {
        finish();
    }
}
