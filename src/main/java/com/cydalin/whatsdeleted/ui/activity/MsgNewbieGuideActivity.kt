/*
 * Runs a four-step onboarding flow through a Navigation graph hosted in `navGraph`.
 * `fragmentTypeList` holds the steps in order, while `currentNavIndex` and `type` track the
 * current step. Next moves to the following entry, and on the last step it finishes the screen.
 * The permission step enables or disables Next through `onAllPermissionsChecked`. It can also
 * start intents through `handleLaunchIntent`, and their results return through the registered
 * launcher to the callback set by `setLaunchUriPermissionCallback`. Closing the screen plays a
 * slide-out animation.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.Navigation
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.base.LaunchResultListener
import com.cydalin.whatsdeleted.base.LaunchUriPermissionHandler
import com.cydalin.whatsdeleted.ui.fragment.NewbieGuide3PermissionFragment
import app.databinding.ActivityMsgNewbieGuideBinding

class MsgNewbieGuideActivity : CommonBaseViewBindActivity<ActivityMsgNewbieGuideBinding>(),
    NewbieGuide3PermissionFragment.PermissionCheckListener, LaunchUriPermissionHandler {

    companion object {
        const val startAnimKey = "startAnimKey"

        // Pads the view by the system bars on every side except the top
        private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // Returning the insets unchanged passes the same values on to child views.
            return insets
        }
    }

    /**
     * This starts at 0, matching the initial `type` of GUIDE1, and always indexes
     * `fragmentTypeList`.
     */
    private var currentNavIndex = 0
    /**
     * The current step sets this through `setLaunchUriPermissionCallback`; while it is null,
     * activity results are ignored.
     */
    private var launchActivityResultCallback: LaunchResultListener? = null
    private val fragmentTypeList = ArrayList<FragmentType>()

    /**
     * The launcher is registered in a field initializer because the Activity Result API requires
     * registration before the activity is started.
     */
    private val startActivityLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { this.dispatchActivityResult(it) }
    private var type: FragmentType = FragmentType.GUIDE1

    override fun initBinding() {
        binding = ActivityMsgNewbieGuideBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { v: View, insets: WindowInsetsCompat ->
                applyWindowInsets(v, insets)
            }
        }
        // This order defines the sequence of steps: index n+1 is the destination Next moves to
        // from index n.
        fragmentTypeList.add(FragmentType.GUIDE1)
        fragmentTypeList.add(FragmentType.GUIDE2)
        fragmentTypeList.add(FragmentType.GUIDE3_PERMISSION)
        fragmentTypeList.add(FragmentType.GUIDE4)
    }

    override fun initData() {
        binding?.ivBack?.setOnClickListener(this::onBackClicked)
        binding?.btnNext?.setOnClickListener(this::onNextClicked)
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onNextClicked(v: View) {
        goToNextGuide()
    }

    fun goToNextGuide() {
        // The event name carries the step number; for example, Next on GUIDE2 records
        // "ClickNext02".
        AppAnalytics.trackEvent("ClickNext0" + type.clickGuidePosition)
        // The last step has no next destination, so Next closes the guide instead.
        if (type == FragmentType.GUIDE4) {
            finish()
            return
        }

        try {
            binding?.navGraph?.let {
                val navController =
                    Navigation.findNavController(it)

                // For example, from GUIDE2 at index 1, this reads index 2 and navigates to
                // `apps_newbie_guide3_permission`.
                val navId = fragmentTypeList[currentNavIndex + 1].navId
                navController.navigate(navId)
            }
            // The index and `type` advance only if `navigate` did not throw, so a failed
            // navigation leaves the step unchanged.
            currentNavIndex++
            type = fragmentTypeList[currentNavIndex]
        } catch (e: Exception) {
            // Navigation errors go to `ThrowableUtils` instead of propagating, so the guide stays
            // on its current step.
            ThrowableUtils.handleThrowable(e, false)
        }
    }

    override fun initListeners() {

    }

    override fun setLaunchUriPermissionCallback(callback: LaunchResultListener) {
        launchActivityResultCallback = callback
    }


    override fun finish() {
        super.finish()
        // This is called after `super.finish()` so that these animations replace the default exit
        // transition.
        overridePendingTransition(
            com.cydalin.common.R.anim.activity_anim_origin,
            com.cydalin.common.R.anim.push_out_bottom
        )
    }

    private fun dispatchActivityResult(result: ActivityResult) {
        launchActivityResultCallback?.onActivityResult(result.resultCode, result.data)
    }

    override fun handleLaunchIntent(intent: Intent) {
        // The launch result comes back through `dispatchActivityResult` to whichever callback is
        // registered at that moment.
        startActivityLaunch.launch(intent)
    }

    override fun onBackPressed() {
        // Back closes the whole guide instead of returning to the previous step.
        finish()
    }

    override fun onAllPermissionsChecked(isAllChecked: Boolean) {
        // The permission step drives this: Next is enabled only when it reports that all
        // permissions are checked, and disabled otherwise.
        binding?.btnNext?.isEnabled = isAllChecked
    }

    /**
     * `navId` is the graph destination for each step, and `clickGuidePosition` is the step number
     * used in the analytics event name.
     */
    enum class FragmentType(val navId: Int, val clickGuidePosition: Int) {
        GUIDE1(R.id.apps_newbie_guide1, 1),
        GUIDE2(R.id.apps_newbie_guide2, 2),
        GUIDE3_PERMISSION(R.id.apps_newbie_guide3_permission, 3),
        GUIDE4(R.id.apps_newbie_guide4, 4)
    }

}
