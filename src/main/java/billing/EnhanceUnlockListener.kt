package billing

import android.app.Activity
import app.billing.PageNavigator

/**
 * A screen that offers photo enhancement. Enhancement is for paid users: the screen opens the
 * purchase page (startPurchaseFlow, result with request code 161) and enhances once unlocked.
 */
interface EnhanceUnlockListener {

    /** Enhancement may go ahead. */
    fun onUnlocked()

    /** A reward was earned; the screen checks the paid state before using it. */
    fun onRewardEarned()

    /** Opens the purchase page; the caller sets the purchase source first. */
    fun startPurchaseFlow(activity: Activity) {
        PageNavigator.openPurchasePage(activity, 161)
    }
}
