/*
 * Shows a screen that asks the user for access to a data folder through the system document-tree
 * picker. It reports RESULT_OK to its caller once access is granted, skipped or not needed. The
 * Allow button leads to requestDataPermission. That method may launch the picker through
 * startActivityLaunch, whose result comes back to onPermissionResult. Skip and the fallback for
 * devices without a picker both write a skip counter to SpUtils. Back closes the screen without
 * setting a result.
 */
package com.obterio.app.recoverymodule.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.androidstorage.AndroidDataScanner
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.Logger
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.analytics.AppAnalytics
import app.binding2.RecoveryAndroidDataPermissionBinding
import com.gyf.immersionbar.ImmersionBar

class RecoveryAndroidDataPermissionActivity: CommonBaseViewBindActivity<RecoveryAndroidDataPermissionBinding>() {

    /**
     * This launcher is a field initializer because AndroidX needs activity-result launchers
     * registered before the activity is STARTED. Every result the picker returns goes to
     * onPermissionResult.
     */
    private val startActivityLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPermissionResult(result)
    }

    private fun onPermissionResult(result: ActivityResult) {
        // The screen finishes only when both checks pass. A cancelled picker or a failed
        // takePermission leaves the screen open, so the user can try again or skip.
        if (result.resultCode == Activity.RESULT_OK && AndroidDataScanner.takePermission(this, result.data)) {
            finishWithResult()
        }
    }

    private fun onAllowClick(view: View) {
        AppAnalytics.trackAction("DataAccessPageAllowClick", "", "")
        requestDataPermission()
    }

    private fun onSkipClick(view: View) {
        AppAnalytics.trackAction("DataAccessPageSkipClick", "", "")
        // The counter reads as 0 when it is absent, so the first skip stores 1.
        val times = SpUtils.getInstance(this).getInt("android_data_dir_had_skip_time", 0) + 1
        SpUtils.getInstance(this).putInt("android_data_dir_had_skip_time", times)
        finishWithResult()
    }

    private fun onBackClick(view: View) {
        // No setResult is called here, so the caller receives the default RESULT_CANCELED.
        finish()
    }

    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(insets.left, 0, insets.right, insets.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun setupStatusBar() {
        try {
            val immersionBar = ImmersionBar.with(this)
            // From Q onward the navigation bar is painted white; below Q it is made transparent.
            // Any error in this setup is caught and printed, so the screen still opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                immersionBar.navigationBarColor(android.R.color.white)
            } else {
                immersionBar.transparentNavigationBar()
            }
            immersionBar
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2F)
                .navigationBarDarkIcon(true, 0.2F)
                .fitsSystemWindows(false)
                .init()
            adapterStatusBarHeight(binding.statusBar)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun requestDataPermission() {
        // Below R the screen finishes with OK at once. From R onward it also finishes with OK when
        // findAndroidDataDocument already returns a document.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val document = AndroidDataScanner.findAndroidDataDocument(this)
            if (null == document) {
                try {
                    startActivityLaunch.launch(AndroidDataScanner.buildOpenTreeIntent(this))
                } catch (e: ActivityNotFoundException) {
                    // If no activity handles the open-tree intent, 10 is stored as the skip count
                    // and the screen still finishes with OK.
                    Logger.w("ActivityNotFoundException", "device not support document tree action")
                    SpUtils.getInstance(this).putInt("android_data_dir_had_skip_time", 10)

                    e.printStackTrace()
                    finishWithResult()
                }
            } else {
                finishWithResult()
            }
        } else {
            finishWithResult()
        }
    }

    override fun initBinding() {
        binding = RecoveryAndroidDataPermissionBinding.inflate(layoutInflater)
        setupStatusBar()
    }

    override fun initViews() {
        AppAnalytics.trackAction("DataAccessPageDisplay", "", "")
    }

    override fun initData() {
        binding.btnToNext.setOnClickListener(this::onAllowClick)
        binding.btnToSkip.setOnClickListener(this::onSkipClick)

        binding.ivBack.setOnClickListener(this::onBackClick)
    }

    override fun initListeners() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this::applyWindowInsets)

        AndroidDataScanner.persistUriPermissions(this)
    }
}
