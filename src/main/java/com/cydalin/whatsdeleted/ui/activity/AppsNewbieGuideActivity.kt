/*
 * Shows a one-time guide screen. The static showGuideIfNeeded launches it from a fragment only on
 * the first check in the process, and only while the SharedPreferences flag is still true. The
 * activity sets that flag to false when its views initialize, so later checks report false. Back
 * presses are ignored, so the OK button is the only way to close it. After a 500 ms delay the app
 * list is narrowed so that it and the add icon fit the screen width, and then the constraints are
 * animated.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.databinding.AppsNewbieGuideBinding
import app.dialog.ObjectCallback
import app.notify.AppsSelectAdapter
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.common.util.ConstraintAnimator
import com.cydalin.common.util.GuideHelper
import com.cydalin.common.util.ActivityHandlerOwner
import com.cydalin.whatsdeleted.base.ScreenInfo
import com.cydalin.whatsdeleted.utils.ActivityHelper

class AppsNewbieGuideActivity : CommonBaseViewBindActivity<AppsNewbieGuideBinding?>(),
    ActivityHandlerOwner {

    /**
     * Created in initViews and handed to GuideHelper.release in onDestroy.
     */
    var handler: ActivityHandlerOwner.FragmentHandler? = null

    override fun onBackPressed() {
        // Do nothing on back press.
    }

    override fun initStatusBar() {
        ActivityHelper.setStatusBar(this)
    }

    override fun onDestroy() {
        releaseHandler(handler)
        super.onDestroy()
        binding = null
    }

    override fun initBinding() {
        binding = AppsNewbieGuideBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        handler = ActivityHandlerOwner.FragmentHandler(this)
        AppAnalytics.trackEvent("DisplayAppsGuide")
        val sp = getSharedPreferences(
            guideName,
            MODE_PRIVATE
        )
        // Writing false marks the guide as seen, so showGuideIfNeeded will not launch it again.
        sp.edit().putBoolean(guideKey, false).apply()
    }

    override fun initData() {
        setupAppsList()
        binding!!.rvApps.isFocusable = false
    }

    override fun initListeners() {
        binding!!.btnOk.setOnClickListener { finish() }
    }

    override fun releaseHandler(handler: ActivityHandlerOwner.FragmentHandler?) {
        GuideHelper.release(this, handler)
    }

    fun animateGuideViews() {
        ConstraintAnimator.animateConstraints(
            binding!!.consLayout,
            binding!!.ivAppAdd, binding!!.rvApps, binding!!.spaceViewAppBar
        )
    }

    fun setupAppsList() {
        // The list first wraps its content so that its natural width can be measured in the
        // delayed check.
        val layoutParams = binding!!.rvApps.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding!!.rvApps.layoutParams = layoutParams
        binding!!.rvApps.adapter = AppsSelectAdapter(null, 0)
        binding!!.rvApps.scrollToPosition(0)
        // The resize is scheduled only when initViews has already created the handler; without
        // one, the list keeps its wrapped width.
        if (handler != null) {
            handler!!.postDelayed(Runnable {
                // Shrink the list when it would push the add button off screen
                val layoutParams = binding!!.rvApps.layoutParams
                val listWidth = binding!!.rvApps.measuredWidth
                val addWidth = binding!!.ivAppAdd.width
                val screenWidth = ScreenInfo.screenWidth
                // For example, with a screen width of 1080, an icon width of 120 and a list width
                // of 1000, the total 1120 reaches 1080, so the list is set to 960.
                if ((listWidth + addWidth) >= screenWidth) {
                    layoutParams.width = screenWidth - addWidth
                    binding!!.rvApps.layoutParams = layoutParams
                    animateGuideViews()
                    binding!!.rvApps.scrollToPosition(0)
                }
            }, 500)
        }
    }

    companion object {
        private const val guideKey: String = "AppsNewbieGuideActivity"
        private const val guideName: String = "AppsNewbieGuideActivity"
        /**
         * This is process-wide state, cleared on the first call that has an activity, whatever the
         * stored flag says.
         */
        private var showGuide = true
        fun showGuideIfNeeded(frag: Fragment, callback: ObjectCallback<Boolean>, code: Int) {
            var isFirst = false
            val ctx = frag.activity
            // With no host activity, or on any call after the first, the callback receives false
            // and nothing is launched.
            if (ctx == null || !showGuide) {
                callback.onValue(false)
                return
            }
            showGuide = false
            val context = ctx.applicationContext
            val sp = context.getSharedPreferences(
                guideName,
                Context.MODE_PRIVATE
            )
            if (sp == null) {
                callback.onValue(false)
                return
            }
            // The flag defaults to true when the key has never been written.
            isFirst = sp.getBoolean(guideKey, true)
            if (isFirst) {
                val intent = Intent(context, AppsNewbieGuideActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                frag.startActivityForResult(intent, code)
            }
            // The callback reports whether the guide activity was started.
            callback.onValue(isFirst)
        }
    }
}
