/*
 * Wraps the Adjust SDK: init configures and starts it and caches the device's Adjust id,
 * trackAppOpen sends a fixed event, and the three purchase methods each pick an event token and
 * pass Play Billing details to trackPurchaseEvent. That method parses the product details into a
 * SkuDetailBean, and trackRevenueEvent then sends the event and hands off to trackSubscription,
 * which reports the purchase as a Play Store subscription.
 */
package com.cydalin.common.util.analytics;

import android.content.Context;

import androidx.annotation.Nullable;

import app.info.AppInfo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustPlayStoreSubscription;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAdidReadListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.cydalin.common.bean.billing.PricingPhases;
import com.cydalin.common.bean.billing.SkuDetailBean;
import com.cydalin.common.bean.billing.SubscriptionOfferDetail;
import com.cydalin.common.util.ThrowableUtils;

import java.util.List;

public abstract class AdjustTracker {

    /**
     * Null until the listener registered in init receives the id, so early callers of getAdjustId
     * can see null.
     */
    private static String adjustId;

    public static String getAdjustId() {
        return adjustId;
    }

    public static void setAdjustId(String id) {
        adjustId = id;
    }
    public static void init(Context context) {
        // Release builds report to the production environment and all others to the sandbox,
        // keeping test traffic apart from live data.
        String environment = AppInfo.isReleaseBuild() ? AdjustConfig.ENVIRONMENT_PRODUCTION
                : AdjustConfig.ENVIRONMENT_SANDBOX;
        AdjustConfig config = new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", environment);
        config.setLogLevel(LogLevel.VERBOSE);
        config.enableSendingInBackground();
        Adjust.initSdk(config);
        Adjust.getAdid(new OnAdidReadListener() {
            @Override
            public void onAdidRead(final String adid) {
                AdjustTracker.setAdjustId(adid);
            }
        });
    }


    public static void trackAppOpen(){
        Adjust.trackEvent(new AdjustEvent("66gxxj"));
    }

    public static void trackPurchaseEvent(String token, @Nullable ProductDetails details, Purchase purchase, double instalment) {
        AdjustEvent adjustEvent = new AdjustEvent(token);
        if(details != null) {
            // Nothing is sent when details is null or cannot be parsed into a bean.
            SkuDetailBean skuDetailBean = SkuDetailBean.jsonToSkuDetail(details.toString());
            if(skuDetailBean != null) {
                trackRevenueEvent(adjustEvent, skuDetailBean, purchase);
            }
        }
    }

    public static void trackPurchaseEventOne(ProductDetails details, Purchase purchase, double instalment) {
        trackPurchaseEvent("h8kiyz", details, purchase, instalment);

    }

    public static void trackPurchaseEventTwo(ProductDetails details, Purchase purchase, double instalment) {
        trackPurchaseEvent("5n18e8", details, purchase, instalment);
    }

    public static void trackPurchaseEventThree(ProductDetails details, Purchase purchase, double instalment) {
        trackPurchaseEvent("x1uzj8", details, purchase, instalment);
    }

    /**
     * Requires a non-null price on the bean; the order id serves as both order id and
     * deduplication id, so a repeated report of the same purchase carries the same key. The
     * subscription report follows only after the event has been sent.
     */
    public static void trackRevenueEvent(AdjustEvent adjustEvent, SkuDetailBean skuDetailBean, Purchase purchase) {
        if (skuDetailBean.getSkuPrice() != null) {
            adjustEvent.setRevenue(0.0, "USD");
            adjustEvent.setOrderId(purchase.getOrderId());
            adjustEvent.setDeduplicationId(purchase.getOrderId());

            Adjust.trackEvent(adjustEvent);
            trackSubscription(purchase, skuDetailBean);
        }
    }

    public static void trackSubscription(Purchase purchase, SkuDetailBean detailBean) {
        try {
            List<SubscriptionOfferDetail> subscriptionOfferDetails = detailBean.getSubscriptionOfferDetails();
            // Uses the last offer in the list and its last pricing phase for price and currency,
            // and the first product id of the purchase; an empty list, a missing field or any
            // other exception is caught and passed to ThrowableUtils.throwIfDebug.
            SubscriptionOfferDetail subscriptionOfferDetail = subscriptionOfferDetails.get(subscriptionOfferDetails.size() - 1);
            List<PricingPhases> pricingPhases = subscriptionOfferDetail.getPricingPhases();
            PricingPhases phases = pricingPhases.get(pricingPhases.size()-1);
            AdjustPlayStoreSubscription subscription = new AdjustPlayStoreSubscription(
                    phases.getPriceAmountMicros(),
                    phases.getPriceCurrencyCode(),
                    purchase.getProducts().get(0),
                    purchase.getOrderId(),
                    purchase.getSignature(),
                    purchase.getPurchaseToken());

            subscription.setPurchaseTime(purchase.getPurchaseTime());
            // when ready, track subscription
            Adjust.trackPlayStoreSubscription(subscription);
        } catch (Exception exception) {
            ThrowableUtils.throwIfDebug(exception);
        }
    }
}
