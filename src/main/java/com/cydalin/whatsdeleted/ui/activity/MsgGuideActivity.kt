/*
 * Shows a guide screen and records in SharedPreferences that it has been seen. getGuideVisibility
 * reads that flag once, caches it in the companion object, and maps it to a View visibility.
 * Opening the guide sets both the stored flag and the cache to false, so later checks return
 * INVISIBLE.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import app.databinding.MsgGuideBinding
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.analytics.AppAnalytics

class MsgGuideActivity : CommonBaseViewBindActivity<MsgGuideBinding?>() {

    companion object {
        private var showGuideFlag: Boolean? = null
        private const val guideName = "AppsGuideActivity"
        private const val showGuide = "AppsGuideActivity_show"

        fun startGuide(context: Context) {
            context.startActivity(
                Intent(context, MsgGuideActivity::class.java)
            )
        }

        fun getGuideVisibility(context: Context): Int {
            // The preference is read only on the first call; after that the cached value answers
            // every call until initViews changes it.
            if (showGuideFlag == null) {
                val preferences = context.getSharedPreferences(guideName, Context.MODE_PRIVATE)
                if (preferences == null) {
                    showGuideFlag = true
                } else {
                    showGuideFlag = preferences.getBoolean(showGuide, true)
                }
            }
            // A missing preference counts as true, so the guide stays visible until it has been
            // opened once.
            return if (showGuideFlag!!) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun initBinding() {
        val guideBinding = MsgGuideBinding.inflate(layoutInflater)
        binding = guideBinding
        setContentView(guideBinding.root)
        this.adapterNavigationBarHeight(binding!!.navigationBar)
    }

    override fun initViews() {
        AppAnalytics.trackEvent("DisplayAppsGuide")

        val preferences = getSharedPreferences(guideName, MODE_PRIVATE)
        // Updates the cached flag together with the stored one, because getGuideVisibility does
        // not read the preferences again once it has a cached value.
        preferences?.edit()?.putBoolean(showGuide, false)?.apply()
        showGuideFlag = false
    }

    override fun initData() {
        binding?.let {
            it.ivBack?.apply {
                setOnClickListener{finish()}
            }
        }
    }

    override fun initListeners() {
    }
}
