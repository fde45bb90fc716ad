/*
 * Shows a one-time tip overlay for the keyword screen. `launch` starts it without animation only
 * while the stored flag is still true. `initViews` records an analytics event and clears the flag,
 * so later `launch` calls do nothing. Once the keyword frame has been laid out, the tip frame is
 * offset and aligned to its anchors. The "got it" button is the only way to close the screen.
 */
package com.cydalin.whatsdeleted.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.utils.ActivityHelper
import com.cydalin.whatsdeleted.view.TipOverlayHelper
import app.databinding.MsgKeywordNewbieGuideBinding

class MsgKeywordNewbieGuideActivity : CommonBaseViewBindActivity<MsgKeywordNewbieGuideBinding>() {

    companion object {
        // Preference flag that stays true until the guide has been shown once
        private const val GUIDE_KEY = "AppsNewbieGuideActivity"

        fun launch(context: Context) {
            // The default of true means the guide is shown when no value has been stored yet, such
            // as on the first run.
            if (SpUtils.getInstance(context).getBoolean(GUIDE_KEY, true)) {
                val intent =
                    Intent(context, MsgKeywordNewbieGuideActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                context.startActivity(intent)
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored; the guide is closed with its button
    }

    override fun initBinding() {
        binding = MsgKeywordNewbieGuideBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        AppAnalytics.trackEvent("DisplayAppsGuide")
        // The flag is cleared when the views are set up, not when the guide is dismissed, so the
        // guide counts as seen even if the user never presses the button.
        SpUtils.getInstance(this).putBoolean(GUIDE_KEY, false)
    }

    override fun initListeners() {
        ActivityHelper.setup(this)
        // `post` defers the alignment until after the pending layout pass, when `frKeyword` and
        // the other views have their measured positions.
        binding?.frKeyword?.post {
            showGuideTips()
        }
    }

    private fun showGuideTips() {
        TipOverlayHelper.setOffset(binding?.frTip, 0, -10)
        TipOverlayHelper.alignToAnchor(binding?.frTip, binding?.ivPoint, binding?.frKeyword)
    }

    override fun initData() {
        // Finishing from this button is the only way out, since back is ignored.
        binding!!.btnGotIt.setOnClickListener(this::onGotItClicked)

    }

    private fun onGotItClicked(v: View) {
        finish()
    }

}
