/*
 * Forwards billing milestones to the Adjust analytics wrapper: opening the billing screen, and
 * each of the three plan purchases with its amount.
 */
package com.cydalin.billing.ui.activity;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.cydalin.common.util.analytics.AdjustTracker;

/**
 * Static forwarders to AdjustTracker: one purchase event for each plan (monthly, weekly, yearly).
 * The context argument is never read.
 */
public abstract class PurchaseTrackers {

    public static void reportBillingStart(PurchaseContext vipActivity) {
        // Starting billing is reported as an app-open event, not as a purchase event.
        AdjustTracker.trackAppOpen();
    }

    public static void reportMonthlyPurchase(PurchaseContext vipActivity, ProductDetails productDetails, Purchase purchase, float trackAmount){
        // The amount goes through the float's decimal string instead of a widening cast, so 4.99f
        // arrives as 4.99 rather than 4.989999771118164.
        AdjustTracker.trackPurchaseEventOne(productDetails,purchase,Double.parseDouble(""+trackAmount));
    }

    public static void reportWeeklyPurchase(PurchaseContext vipActivity, ProductDetails productDetails, Purchase purchase,float price) {
        AdjustTracker.trackPurchaseEventTwo(productDetails, purchase, Double.parseDouble("" + price));
    }

    public static void reportYearlyPurchase(PurchaseContext vipActivity, ProductDetails productDetails, Purchase purchase,float price) {
        AdjustTracker.trackPurchaseEventThree(productDetails, purchase, Double.parseDouble("" + price));
    }

}
