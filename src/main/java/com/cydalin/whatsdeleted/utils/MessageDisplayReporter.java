/*
 * Collects details about displaying a message, namely the app name, content label and success
 * flag, through chained setters on a single shared instance, and sends them with the current
 * permission analytics as a MessageDisplay event. Nothing is sent unless setShow2user(true) was
 * called and all three values are set. Fields are not cleared after reporting, so values carry
 * over to the next report.
 */
package com.cydalin.whatsdeleted.utils;

import android.text.TextUtils;

import com.cydalin.common.util.analytics.AppAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息显示通知
 */
public class MessageDisplayReporter {

    public static final MessageDisplayReporter INSTANCE = new MessageDisplayReporter();

    private String appName;
    private String contentValue = "Notification";
    private String successValue;
    private boolean show2user = false;

    public void report() {
        if (show2user && contentValue != null && successValue != null && appName != null) {
            try {
                // getInstance refreshes permission state first, so each report reflects the grants
                // at that moment.
                JSONObject jsonObject = AppsPermissionUtil.getInstance().getAnalyticsJson();
                putFields(jsonObject);
                AppAnalytics.trackEventObject("MessageDisplay", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public MessageDisplayReporter setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public MessageDisplayReporter setContentValue(String contentValue) {
        this.contentValue = contentValue;
        return this;
    }

    /**
     * @param isSuccess 显示成功
     */
    public MessageDisplayReporter setSuccess(boolean isSuccess) {
        if (isSuccess) {
            successValue = "True";
        } else {
            successValue = "False";
        }
        return this;
    }

    public final void putFields(JSONObject jsonObject) throws JSONException {
        jsonObject.put("appname", appName);
        jsonObject.put("content", contentValue);
        jsonObject.put("is_success", successValue);
    }


    public String getContentValue() {
        // Falls back to the default label when contentValue was set to null or empty.
        if (TextUtils.isEmpty(contentValue)) {
            return "Notification";
        }
        return contentValue;
    }

    public void setShow2user(boolean show2user) {
        this.show2user = show2user;
    }
}
