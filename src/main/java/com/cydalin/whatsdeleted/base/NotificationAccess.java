/*
 * Static helpers for system permissions. One checks whether an Intent has an activity to handle
 * it, one sends the user to the screen that exempts the app from battery optimization, and one
 * reads the secure setting listing enabled notification listeners to see whether a given listener
 * class of this app is among them. canHandle, isAccessible and isEnabled forward to these
 * unchanged.
 */
package com.cydalin.whatsdeleted.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.cydalin.common.util.ThrowableUtils;

import java.util.List;

public abstract class NotificationAccess {
    /**
     * 是否能解析这个Intent
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what
        // startActivity uses for an implicit Intent.
        PackageManager pm = context.getPackageManager();
        List<android.content.pm.ResolveInfo> list = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }

    /**
     * 请求允许应用在后台活动（忽略电池优化）
     */
    public static void requestIgnoreBatteryOptimization(Activity activity) {
        // Below API 24 (N) nothing happens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            // When the app is already exempt, no screen is opened.
            if (!powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // Some devices have no activity for this action; checking first avoids an
                // ActivityNotFoundException from startActivity.
                if (!NotificationAccess.canResolveIntent(activity, intent)) {
                    return;
                }
                try {
                    activity.startActivity(intent);
                } catch (Exception exception) {
                    ThrowableUtils.throwIfDebug(exception);
                    return;
                }
            }
        }
    }

    /**
     * The names other screens call for canResolveIntent and isNotificationListenerEnabled.
     */
    public static boolean canHandle(Context context, Intent intent) {
        return canResolveIntent(context, intent);
    }

    public static boolean isAccessible(Context context, Intent intent) {
        return canResolveIntent(context, intent);
    }

    public static boolean isEnabled(Context context, String className) {
        return isNotificationListenerEnabled(context, className);
    }

    /**
     * 判断是否已经被授予通知权限
     */
    public static boolean isNotificationListenerEnabled(Context context, String className) {
        try {
            String pkgName = context.getPackageName();
            // The value holds flattened ComponentNames separated by colons; an empty or missing
            // value means no listener is enabled for any app.
            final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            if (!TextUtils.isEmpty(flat)) {
                final String[] names = flat.split(":");
                for (int i = 0; i < names.length; i++) {
                    // A short form such as "pkg/.Cls" unflattens to the class "pkg.Cls", so
                    // className must be the fully qualified name; malformed entries give null and
                    // are skipped.
                    final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                    if (cn != null) {
                        if (TextUtils.equals(pkgName, cn.getPackageName())
                                && TextUtils.equals(cn.getClassName(), className)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            ThrowableUtils.throwIfDebug(throwable);
        }
        // Reached when no entry matches or reading the setting failed.
        return false;
    }
}
