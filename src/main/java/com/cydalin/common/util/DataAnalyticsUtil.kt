/*
 * Sends analytics events through AppAnalytics, packing their parameters into a JSONObject; each
 * method catches and logs its own errors, so tracking never throws to the caller.
 */
package com.cydalin.common.util

import android.text.TextUtils
import com.cydalin.common.util.analytics.AppAnalytics
import org.json.JSONObject

object DataAnalyticsUtil {
    @JvmStatic
    fun sendEvent(eventName: String, action: String, label: String = "") {
        try {
            Logger.debug("sendEvent", "sendEvent: eventName--$eventName--$action=$label")
            val json = JSONObject()
            // An empty action sends an empty JSON object, which is what the one-argument overload
            // relies on.
            if (!TextUtils.isEmpty(action)) {
                json.put(action, label)
            }
            AppAnalytics.trackEventObject(eventName,json)
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.error("sendEvent error: $e")
        }
    }

    /**
     * sendEvent(eventName, "", "");
     *
     * @param eventName
     */
    fun sendEvent(eventName: String) {
        try {
            sendEvent(eventName, "", "")
        } catch (e: Exception) {
            Logger.errorWithTag("DataAnalyticsUtil", "sendEvent: " + e.localizedMessage)
        }
    }

    /**
     * 传入的key value 成对
     */
    fun sendEventMore(category: String, vararg args: String?) {
        try {
            val json = JSONObject()
            var index = 0
            for (str in args) {
                // index is post-incremented, so each odd position pairs with the element before
                // it: ("a","1","b","2") gives {a:1, b:2}, and a trailing unpaired key is ignored.
                if (index++ % 2 == 1) {
                    json.put(args[index - 2], str)
                }
            }
            Logger.info("sendDateCollectEvent", "sendDateCollectEvent sendEventMoreNew: category--$category--${json}")
            AppAnalytics.trackEventObject(category,json)
        } catch (e: java.lang.Exception) {
            Logger.errorWithTag("DataAnalyticsUtil", "sendEventMore: " + e.getLocalizedMessage())
        }
    }

}
