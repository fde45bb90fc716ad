package com.cydalin.mobilego.daemon.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Whether this app's notification listener is enabled, and the settings screen that enables it.
 */
public class NotificationServiceHelper {
    public static boolean isServiceRunning(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return enabled != null && enabled.contains(context.getPackageName() + "/");
    }

    public static void jumpToApp(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppLog.error("NotificationServiceHelper: " + e);
        }
    }
}
