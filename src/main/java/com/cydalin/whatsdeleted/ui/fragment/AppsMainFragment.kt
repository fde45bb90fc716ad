/*
 * Hosts the apps area and chooses between the chat screen (MAIN) and the app-selection screen
 * (APPS). initData picks the starting screen on a ThreadUtils task and posts the navigation
 * through a FragmentHandler. Later, AppEvent bus messages and switchFragmentIfIdle re-run
 * updateCurrentFragment. A destination listener, attached from onStart to onStop, keeps
 * mLastAppsFragment in step with the screen shown, so a switch navigates only when the wanted type
 * differs. On first boot, the first onResume opens the newbie guide and then clears the flag that
 * had forced APPS.
 */
package com.cydalin.whatsdeleted.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.cydalin.common.R
import com.cydalin.common.base.ui.BaseViewBindFragment
import com.cydalin.common.util.ActivityHandlerOwner
import com.cydalin.common.util.ActivityHandlerOwner.FragmentHandler
import com.cydalin.common.util.GuideHelper
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.R as AppR
import com.cydalin.whatsdeleted.base.RxBus
import com.cydalin.whatsdeleted.ui.AppsSelectHelper
import com.cydalin.whatsdeleted.ui.activity.MsgNewbieGuideActivity
import com.cydalin.whatsdeleted.utils.FirstBootPrefs
import com.cydalin.whatsdeleted.utils.MessageDisplayReporter
import app.databinding.FragmentAppsRootBinding
import event.AppEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AppsMainFragment : BaseViewBindFragment<FragmentAppsRootBinding>(), ActivityHandlerOwner {

    /**
     * Created once in createBinding from the activity and handed to releaseHandler in onDestroy.
     * While it is null, scheduleNavigation does nothing.
     */
    private var mHandler: FragmentHandler? = null
    /**
     * Read from FirstBootPrefs in initViews2 and cleared in onResume after the guide opens. While
     * it is true, updateCurrentFragment always picks APPS.
     */
    private var mFirstBoot = false
    /**
     * The screen currently shown, set by onDestinationChanged. Any destination other than the chat
     * id counts as APPS.
     */
    private var mLastAppsFragment = FragmentType.APPS
    /**
     * True only while onSwitchEvent runs, so switchFragmentIfIdle skips a nested switch.
     */
    private var switchingFragment = false

    /**
     * The last type chosen by updateCurrentFragment, starting as MAIN. onResume tracks an AddApps
     * action when it is APPS.
     */
    private var internalSwitchFragmentType = FragmentType.MAIN

    private var switchDisposable: Disposable? = null

    /**
     * Kept in a field so the same instance added in onStart can be removed in onStop.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { controller: NavController, destination: NavDestination, arguments: Bundle? -> onDestinationChanged(controller, destination, arguments) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        if (mHandler == null) {
            mHandler = FragmentHandler(requireActivity())
        }
        binding = FragmentAppsRootBinding.inflate(inflater, container, false)
    }

    override fun initViews2() {
        mFirstBoot = FirstBootPrefs.isFirstBoot(requireContext())
        // Disposing the earlier subscription first leaves a single bus subscriber when this runs
        // again.
        switchDisposable?.dispose()
        switchDisposable = RxBus.getInstance().subscribe(AppEvent::class.java, Consumer { onSwitchEvent(it) })
    }

    private fun onSwitchEvent(event: AppEvent) {
        switchingFragment = true
        updateCurrentFragment()
        switchingFragment = false
    }

    override fun bindEvents() {
    }

    override fun initData() {
        // Example: on first boot the choice is APPS. Otherwise it is MAIN if apps are already
        // selected, else APPS.
        ThreadUtils.execute {
            if (FirstBootPrefs.isFirstBoot(requireContext())) {
                scheduleNavigation(FragmentType.APPS)
            } else if (AppsSelectHelper.INSTANCE.isSelectedApps()) {
                scheduleNavigation(FragmentType.MAIN)
            } else {
                scheduleNavigation(FragmentType.APPS)
            }
        }
    }

    override fun onDestroy() {
        switchDisposable?.dispose()
        switchDisposable = null
        releaseHandler(mHandler)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        MessageDisplayReporter.INSTANCE.setShow2user(false)
    }

    override fun onResume() {
        super.onResume()
        // The guide is started with startAnimKey=true, the extra the startActivity override
        // checks. The stored first-boot flag is then cleared, so this branch runs once.
        if (mFirstBoot) {
            startActivityWithExtras(MsgNewbieGuideActivity::class.java, "startAnimKey", true)
            FirstBootPrefs.setFalseFirstBoot(requireContext())
            mFirstBoot = false
        } else if (internalSwitchFragmentType === FragmentType.APPS) {
            AppAnalytics.trackAction("AddApps", "source", "First")
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // findNavController throws if no NavController is found for the view. Errors go to
            // ThrowableUtils.throwIfDebug instead of ending onStart.
            Navigation.findNavController(requireView()).addOnDestinationChangedListener(destinationListener)
        } catch (e: Exception) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    override fun onStop() {
        try {
            Navigation.findNavController(requireView()).removeOnDestinationChangedListener(destinationListener)
        } catch (e: Exception) {
            ThrowableUtils.throwIfDebug(e)
        }
        super.onStop()
    }

    private fun onDestinationChanged(controller: NavController?, destination: NavDestination, arguments: Bundle?) {
        // The chat destination id maps to MAIN, and every other destination maps to APPS.
        mLastAppsFragment = if (destination.id == AppR.id.apps_chat_name) FragmentType.MAIN else FragmentType.APPS
    }

    override fun releaseHandler(handler: FragmentHandler?) {
        GuideHelper.release(this, handler)
    }

    fun switchFragmentIfIdle() {
        // Skip while a bus-triggered switch is in progress.
        if (switchingFragment) {
            return
        }
        updateCurrentFragment()
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Only intents carrying startAnimKey=true get the push-in-top transition.
        if (intent.getBooleanExtra("startAnimKey", false)) {
            this.requireActivity().overridePendingTransition(R.anim.push_in_top, R.anim.activity_anim_origin)
        }
    }

    fun navigateTo(type: FragmentType) {
        try {
            // Navigation failures are passed to ThrowableUtils.handleThrowable instead of
            // propagating to the caller.
            Navigation.findNavController(requireView()).navigate(type.navId)
        } catch (throwable: Throwable) {
            ThrowableUtils.handleThrowable(throwable, false)
        }
    }

    fun updateCurrentFragment() {
        val alreadySelect = AppsSelectHelper.INSTANCE.isSelectedApps()
        // Example: apps selected and mFirstBoot false gives MAIN. Apps selected during first boot
        // gives APPS. No apps selected gives APPS.
        val nowType = if (alreadySelect && !mFirstBoot) FragmentType.MAIN else FragmentType.APPS
        internalSwitchFragmentType = nowType
        if (nowType != mLastAppsFragment) { // Dynamic screen switching.
            navigateTo(nowType)
        }
    }

    fun scheduleNavigation(type: FragmentType) {
        if (mHandler != null) {
            // Posting hands navigateTo to the handler instead of running it on the ThreadUtils
            // task that calls this from initData.
            mHandler!!.post { navigateTo(type) }
        }
    }

    /**
     * Each type carries the nav id it navigates to. MAIN's id is also the one onDestinationChanged
     * tests.
     */
    enum class FragmentType(val navId: Int) {
        MAIN(AppR.id.apps_chat_name),
        APPS(AppR.id.apps_select_app)
    }
}
