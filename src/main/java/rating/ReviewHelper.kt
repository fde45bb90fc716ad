/*
 * Wraps the Play in-app review API and a stored flag that records whether a review was completed.
 * requestReview asks for a ReviewInfo, launches the flow when it arrives, and in both completion
 * listeners ends by running the caller's Runnable, once per path. The flag is stored when the
 * launch task succeeds or when setAlreadyReviewed is called. A set flag makes both this helper and
 * RateDialogHelper skip further prompts.
 */
package rating

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.cydalin.common.util.Logger
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.analytics.AppAnalytics

object ReviewHelper {

    private const val PLAY_REVIEW = "kPlayReviewed"

    /**
     * Makes the review manager: Play's own, which needs the Play Store's review service. Where
     * that service can't run (tests, a machine without the store) this can be pointed at Play's
     * FakeReviewManager; the review flow and its stored flag stay the same.
     */
    @JvmStatic
    var managerFactory: (Context) -> ReviewManager = { ReviewManagerFactory.create(it) }

    /**
     * Any exception from the factory is logged and turned into null, which requestReview treats as
     * "no review possible".
     */
    private fun createReviewManager(context: Context): ReviewManager? {
        try {
            return managerFactory(context)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("ReviewHelper", "create error ${e.message}")
        }
        return null
    }

    @JvmStatic
    fun isAlreadyReviewed(activity: Activity): Boolean {
        val sp = SpUtils.getInstance(activity)
        return sp.getBoolean(PLAY_REVIEW, false)
    }

    @JvmStatic
    fun requestReview(
        activity: Activity,
        runOnFailed2showRateDialog: Runnable
    ) {
        // Rechecked here because handleStarResult reaches this path without going through
        // showRateDialog's gate.
        if (isAlreadyReviewed(activity)) {
            Logger.d("ReviewHelper", "alreadyReviewed")
            runOnFailed2showRateDialog.run()
            return
        }
        val manager = createReviewManager(activity)
        if (manager == null) {
            Logger.d("ReviewHelper", "manager is null")
            runOnFailed2showRateDialog.run()
            return
        }
        val flow = manager.requestReviewFlow()
        flow.addOnCompleteListener { task ->
            onReviewFlowRequested(manager, activity, runOnFailed2showRateDialog, task)
        }
    }

    private fun onReviewFlowRequested(
        manager: ReviewManager,
        activity: Activity,
        runOnFailed2showRateDialog: Runnable,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            // The ReviewInfo is passed on to launchReviewFlow and used for that single launch
            // only.
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            AppAnalytics.trackEvent("NPSWindowDisplay")
            flow.addOnCompleteListener { task2 ->
                onReviewFlowFinished(activity, runOnFailed2showRateDialog, task2)
            }
        } else {
            val errorInfo = task.exception
            Logger.d("ReviewHelper", "requestReviewFlow error ${errorInfo?.message}")
            runOnFailed2showRateDialog.run()
        }
    }

    private fun onReviewFlowFinished(
        activity: Activity,
        runOnFailed2showRateDialog: Runnable,
        task: Task<Void>
    ) {
        // A successful task is taken to mean the user has reviewed. The Void result carries no
        // rating, so a completed flow sets the flag whether or not the user rated.
        if (task.isSuccessful) {
            val sp = SpUtils.getInstance(activity)
            sp.putBoolean(PLAY_REVIEW, true)
            Logger.d("ReviewHelper", "showReviewDialog success")
        } else {
            val errorInfo = task.exception
            Logger.d("ReviewHelper", "showReviewDialog error ${errorInfo?.message}")
        }
        // The callback runs whether the flow succeeded or failed.
        runOnFailed2showRateDialog.run()
    }

    @JvmStatic
    fun setAlreadyReviewed(activity: Activity) {
        val sp = SpUtils.getInstance(activity)
        sp.putBoolean(PLAY_REVIEW, true)
    }
}
