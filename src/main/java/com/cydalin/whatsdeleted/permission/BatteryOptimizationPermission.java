/*
 * Reports and requests exemption from battery optimization: isGranted asks PowerManager whether
 * this package is exempt, and request hands off to NotificationAccess and returns false, so
 * callers check again later.
 */
package com.cydalin.whatsdeleted.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.cydalin.common.R;
import com.cydalin.whatsdeleted.base.NotificationAccess;

public class BatteryOptimizationPermission extends PermissionItem {
    public BatteryOptimizationPermission() {
    }

    public boolean isSdkAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @Override
    public boolean isGranted(Context context, String pkgName) {
        // Below API 23 the exemption check does not exist, so the permission is reported as not
        // granted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ((PowerManager) context.getSystemService("power")).isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return false;
    }

    @Override
    public boolean request(Activity activity, String requestCode) {
        NotificationAccess.requestIgnoreBatteryOptimization(activity);
        return false;
    }

    @Override
    public int getTip() {
        return R.string.wrong_battery_tip;
    }
}
