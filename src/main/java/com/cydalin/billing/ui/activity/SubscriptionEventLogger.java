/*
 * Sends subscription-screen analytics events. Each method asks the caller's EventParamBuilder for
 * a base JSON object for the given source, adds event-specific keys, then passes it to
 * AppAnalytics under the given event name.
 */
package com.cydalin.billing.ui.activity;

import com.cydalin.common.util.analytics.AppAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SubscriptionEventLogger {
    /**
     * JSONObject.put replaces existing keys, so a "subscription" value already set by the builder
     * is overwritten by productId.
     */
    public static void logSubscriptionEvent(EventParamBuilder activity, String eventName, String source, String productId) {
        try {
            JSONObject paramEvent = activity.createEventParams(source);
            paramEvent.put("subscription", productId);
            AppAnalytics.trackEventObject(eventName, paramEvent);
        } catch (JSONException e) {
            // On JSONException the event is dropped and only a stack trace is printed; callers are
            // never told.
            e.printStackTrace();
        }
    }

    public static void logEvent(EventParamBuilder activity, String eventName, String source) {
        try {
            JSONObject paramEvent = activity.createEventParams(source);
            AppAnalytics.trackEventObject(eventName, paramEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logCheckoutEvent(EventParamBuilder eventParamBuilder, String eventName, String source) {
        try {
            JSONObject jsonObject = eventParamBuilder.createEventParams(source);
            AppAnalytics.trackEventObject(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds both a failure reason and a product id to the base parameters before sending.
     */
    public static void logFailedSubscription(EventParamBuilder eventBuilder, String eventName, String source, String productId,String reason) {
        try {
            JSONObject params = eventBuilder.createEventParams(source);
            params.put("fail_reason", reason);
            params.put("subscription", productId);
            AppAnalytics.trackEventObject(eventName, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logSubscriptionResult(EventParamBuilder eventBuilder, String eventName, String source, boolean isSuccess,String reason) {
        try {
            JSONObject params = eventBuilder.createEventParams(source);
            // The flag is stored as the text "true" or "false", not as a JSON boolean.
            params.put("is_success", "" + isSuccess);
            // The key is always present: it is an empty string on success and the given reason on
            // failure.
            params.put("fail_reason", isSuccess ? "" : reason);
            AppAnalytics.trackEventObject(eventName, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logSubscriptionSuccess(EventParamBuilder eventBuilder, String eventName, String source, String productId, int timesSuccess, String orderNum) {
        try {
            JSONObject params = eventBuilder.createEventParams(source);
            params.put("subscription", productId);
            // The success count is stored as a JSON number, unlike is_success above.
            params.put("times_success", timesSuccess);
            params.put("order_num", orderNum);
            AppAnalytics.trackEventObject(eventName, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new object holding only the "source" key, and lets JSONException reach the caller.
     */
    public static JSONObject buildSourceParams(EventParamBuilder eventBuilder, String source) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("source", source);
        return params;
    }
}
