package com.cydalin.whatsdeleted.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.cydalin.common.util.Logger;

/**
 * Opens the phone's auto-start settings: the first vendor screen that resolves, else this app's
 * details page in system settings.
 */
public class AutoStartAction extends ActivityPermissionAction {

    private static final String[][] AUTO_START_SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"com.meizu.safe", "com.meizu.safe.security.SHOW_APPSEC"},
    };

    public AutoStartAction(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    @Override
    public boolean start(Activity activity) {
        for (String[] screen : AUTO_START_SCREENS) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(screen[0], screen[1]));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                continue;
            }
            try {
                activity.startActivityForResult(intent, requestCode);
                return true;
            } catch (Exception e) {
                Logger.error("exception:" + e.toString());
            }
        }
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            Logger.error("exception:" + e.toString());
            return false;
        }
    }
}
