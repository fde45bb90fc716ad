/*
 * Decides whether to offer a five-star rating dialog, shows it, and routes the chosen rating
 * either to a feedback screen or to the Play in-app review in ReviewHelper. showRateDialog applies
 * the gates: one dialog at a time, not after a review, at most once per calendar day, and not over
 * another view dialog. showGoogleRateDialog then inflates the dialog and wires the stars. A star
 * tap goes through onStarSelected, which redraws the stars and then, after a short delay, hands
 * off to handleStarResult. The caller's Runnable is the continuation, and the gate and close paths
 * run it when nothing is shown.
 */
package rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.RateDialogBinding
import com.cydalin.common.R
import com.cydalin.common.util.DataAnalyticsUtil
import com.cydalin.common.util.DialogManager
import com.cydalin.common.util.Logger
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.analytics.AppAnalytics
import org.json.JSONObject
import java.util.Calendar

object RateDialogHelper {

    const val RecycleBin = "RecycleBin"
    const val DeepScan = "DeepScan"
    const val ImageEnhance = "ImageEnhance"
    const val ContactRecovery = "ContactRecovery"
    const val TelbeRel = "TelbeRel"
    const val UserCancel = "UserCancel"
    const val SocialMessage = "RecoverMessage"
    const val RecentlyDelete = "RecentlyDeleted"

    /**
     * Preference key holding the time in milliseconds of the last show; 0 means the dialog was
     * never shown.
     */
    const val KEY_OF_RATE_DIALOG = "drfone_had_show_rate"

    /**
     * Set on the first star tap and cleared for each new dialog, so only one rating per dialog is
     * handled.
     */
    private var isHadClicked: Boolean = false
    /**
     * Set from DialogManager when the dialog is shown; only resetShowing clears it, and while it
     * is true showRateDialog runs the callback instead.
     */
    private var showing = false

    @JvmStatic
    fun resetShowing() {
        showing = false
    }

    private fun getDialogHelper(): DialogManager {
        return DialogManager.getInstance()
    }

    @JvmStatic
    fun handleStarResult(starIndex: Int, activity: Activity, runOnFailed2showRateDialog: Runnable) {
        if (starIndex <= 3) {
            ReviewHelper.setAlreadyReviewed(activity)
            val it = Intent(activity.applicationContext.packageName + ".action.FEEDBACK")
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            it.putExtra("starIndex", starIndex)
            if (!activity.isFinishing) {
                activity.startActivity(it)
                runOnFailed2showRateDialog.run()
            }
        } else {
            ReviewHelper.requestReview(activity, runOnFailed2showRateDialog)
        }
        getDialogHelper().dismissViewDialog()
    }

    /**
     * 检查条件后弹出评分对话框
     * @param from 来源，用于埋点
     * @param runOnFailed2showRateDialog 未弹出对话框或评分流程结束后执行的动作
     */
    @JvmStatic
    fun showRateDialog(
        activity: Activity?,
        from: String,
        runOnFailed2showRateDialog: Runnable
    ) {
        Logger.d("RateDialog ----------- showCheck start")
        // A null activity returns without running the callback.
        if (activity == null) return
        Logger.d("RateDialog", "showCheck $showing")
        if (showing) {
            runOnFailed2showRateDialog.run()
            return
        }
        if (ReviewHelper.isAlreadyReviewed(activity)) {
            Logger.d("RateDialog", "alreadyReviewed")
            runOnFailed2showRateDialog.run()
            return
        }
        val sp = SpUtils.getInstance(activity)
        // Example: after a show at 10:00, a call at 18:00 the same day finds the same day and only
        // runs the callback.
        if (sp.getLong(KEY_OF_RATE_DIALOG, 0) > 0) {
            if (!isDifferentDay(sp)) {
                runOnFailed2showRateDialog.run()
                return
            }
        }
        var isShowing = false
        val viewDialog = getDialogHelper().viewDialog
        if (viewDialog != null) {
            isShowing = viewDialog.isShowing
        }
        Logger.d("RateDialog", "isShowing = $isShowing")
        if (!isShowing) {
            // The time is stored before showGoogleRateDialog checks for the Play Store, so a
            // device without the store still counts as shown for the day.
            sp.putLong(KEY_OF_RATE_DIALOG, System.currentTimeMillis())
            showGoogleRateDialog(activity, from, runOnFailed2showRateDialog)
            return
        }
        runOnFailed2showRateDialog.run()
    }

    /**
     * 弹出Google评价对话框，处理评分和关闭
     */
    @JvmStatic
    fun showGoogleRateDialog(
        activity: Activity,
        from: String,
        runnable: Runnable
    ) {
        // Without the Play Store, neither dialog nor review is possible, so the flow ends at once
        // through the callback.
        if (!isPackageInstalled(activity, "com.android.vending")) {
            Logger.d("RateDialog", "no google store")
            runnable.run()
            return
        }
        DataAnalyticsUtil.sendEvent("ReviewPopupDisplay", "Source", from)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_google_drfone, null)
        val binding = RateDialogBinding.bind(view)
        getDialogHelper().showViewDialog(view, activity, false)
        // This reads the real dialog state rather than assuming true, so a failed show leaves the
        // gate open.
        showing = getDialogHelper().isViewDialogShowing()
        // Re-arms star handling for this new dialog after a tap on an earlier one.
        isHadClicked = false

        binding.ivDrfoneRateStar1.setOnClickListener {
            onStar1Clicked(binding, activity, runnable, from, it)
        }
        binding.ivDrfoneRateStar2.setOnClickListener {
            onStar2Clicked(binding, activity, runnable, from, it)
        }
        binding.ivDrfoneRateStar3.setOnClickListener {
            onStar3Clicked(binding, activity, runnable, from, it)
        }
        binding.ivDrfoneRateStar4.setOnClickListener {
            onStar4Clicked(binding, activity, runnable, from, it)
        }
        binding.ivDrfoneRateStar5.setOnClickListener {
            onStar5Clicked(binding, activity, runnable, from, it)
        }
        binding.btnClose.setOnClickListener {
            onCloseClicked(activity, runnable, it)
        }
        Logger.d("RateDialog", "RateDialog show !")
    }

    private fun onStar1Clicked(
        binding: RateDialogBinding,
        activity: Activity,
        runOnFailed2showRateDialog: Runnable,
        from: String,
        it: View
    ) {
        onStarSelected(binding, activity, runOnFailed2showRateDialog, 1, from)
    }

    private fun onStar2Clicked(
        binding: RateDialogBinding,
        activity: Activity,
        runOnFailed2showRateDialog: Runnable,
        from: String,
        it: View
    ) {
        onStarSelected(binding, activity, runOnFailed2showRateDialog, 2, from)
    }

    private fun onStar3Clicked(
        binding: RateDialogBinding,
        activity: Activity,
        runOnFailed2showRateDialog: Runnable,
        from: String,
        it: View
    ) {
        onStarSelected(binding, activity, runOnFailed2showRateDialog, 3, from)
    }

    private fun onStar4Clicked(
        binding: RateDialogBinding,
        activity: Activity,
        runOnFailed2showRateDialog: Runnable,
        from: String,
        it: View
    ) {
        onStarSelected(binding, activity, runOnFailed2showRateDialog, 4, from)
    }

    private fun onStar5Clicked(
        binding: RateDialogBinding,
        activity: Activity,
        runOnFailed2showRateDialog: Runnable,
        from: String,
        it: View
    ) {
        onStarSelected(binding, activity, runOnFailed2showRateDialog, 5, from)
    }

    private fun onCloseClicked(
        activity: Activity,
        runOnFailed2showRateDialog: Runnable,
        view: View
    ) {
        // When the activity is finishing, neither the dismiss nor the callback happens.
        if (!activity.isFinishing) {
            getDialogHelper().dismissViewDialog()
            runOnFailed2showRateDialog.run()
        }
    }

    /**
     * 是不是不同的天？
     */
    private fun isDifferentDay(sp: SpUtils): Boolean {
        // The calendar fields are read in the device's default time zone.
        val showTime = sp.getLong(KEY_OF_RATE_DIALOG, 0)
        Logger.d("RateDialog", "showTime = $showTime")
        val now = Calendar.getInstance()
        val old = Calendar.getInstance()
        if (showTime >= 0) old.timeInMillis = showTime
        Logger.d(
            "RateDialog",
            "unitTime n= " + now.get(Calendar.DAY_OF_MONTH) + " o= " + old.get(Calendar.DAY_OF_MONTH)
        )
        // The year and the day of the year are compared, so a show blocks only for the rest of
        // that calendar day.
        return now.get(Calendar.YEAR) != old.get(Calendar.YEAR) ||
            now.get(Calendar.DAY_OF_YEAR) != old.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * A null context or package manager leaves the info null, so the result is false. If the
     * package is missing, getPackageInfo throws NameNotFoundException, which is caught and also
     * gives false.
     */
    fun isPackageInstalled(context: Context?, pkgName: String): Boolean {
        var itemInfo: PackageInfo? = null
        try {
            if (context != null) {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager != null) {
                    itemInfo = packageManager.getPackageInfo(pkgName, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return itemInfo != null
    }

    private fun onStarSelected(
        binding: RateDialogBinding,
        activity: Activity,
        runnable: Runnable,
        which: Int,
        from: String
    ) {
        // The flag is set before the finishing check, so a tap on a finishing activity still
        // blocks later taps.
        if (isHadClicked) return
        isHadClicked = true
        if (!activity.isFinishing) {
            val jsonObject = JSONObject()
            jsonObject.put("Stars", which.toString())
            jsonObject.put("Source", from)
            AppAnalytics.trackEventObject("ReviewPopupDone", jsonObject)
            // Every star up to the chosen one is filled. For example, with which = 3, stars 1 to 3
            // are focused, 4 and 5 are normal, and the top image is the "down" emoji because only
            // ratings above 3 get the "good" one.
            binding.ivDrfoneRateStar1.setImageResource(
                if (which >= 1) R.drawable.img_drfone_rate_star_focused
                else R.drawable.img_drfone_rate_star_normal
            )
            binding.ivDrfoneRateStar2.setImageResource(
                if (which >= 2) R.drawable.img_drfone_rate_star_focused
                else R.drawable.img_drfone_rate_star_normal
            )
            binding.ivDrfoneRateStar3.setImageResource(
                if (which >= 3) R.drawable.img_drfone_rate_star_focused
                else R.drawable.img_drfone_rate_star_normal
            )
            binding.ivDrfoneRateStar4.setImageResource(
                if (which >= 4) R.drawable.img_drfone_rate_star_focused
                else R.drawable.img_drfone_rate_star_normal
            )
            binding.ivDrfoneRateStar5.setImageResource(
                if (which >= 5) R.drawable.img_drfone_rate_star_focused
                else R.drawable.img_drfone_rate_star_normal
            )
            binding.ivDialogTop.setImageResource(
                if (which > 3) R.drawable.img_drfone_rate_emoji_good
                else R.drawable.img_drfone_rate_emoji_down
            )
            reportStarCount(which)
            val handler = Handler(activity.mainLooper)
            // The 200 ms delay on the main looper keeps the filled stars visible before
            // handleStarResult dismisses the dialog.
            handler.postDelayed({ handleStarResult(which, activity, runnable) }, 200)
        }
    }

    private fun reportStarCount(which: Int) {
        AppAnalytics.trackAction("Rate_Star", "starCount", which.toString())
    }
}
