/*
 * Opens the system app-details settings screen for this app; AutoStartPermission uses it for
 * dialog type 2. It also offers a helper that reads the major EMUI version through reflection on
 * SystemProperties.
 */
package com.cydalin.whatsdeleted.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.cydalin.common.util.Logger;

import java.lang.reflect.Method;

public class HwPermissionAction extends ActivityPermissionAction {

    private static final String KEY = "HwPermission";
    private static final String TAG = "HwPermission";

    public HwPermissionAction(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    @Override
    public boolean start(Activity activity) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            // The result comes back to the activity's onActivityResult with the requestCode given
            // to the constructor; any launch failure is logged and reported as false.
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            Logger.error("exception:" + e.toString());
            return false;
        }
    }

    // Reads the major EMUI version from the system property, 0 if unavailable
    public static int getHwVersion() {
        try {
            // A failure in method lookup, invoke or parsing ends in the catch below and yields 0.
            Method method = SystemProperties.class.getDeclaredMethod("get", String.class);
            Class cls = SystemProperties.class;
            String invoke = (String) method.invoke(cls, "ro.build.version.emui");
            Logger.warn("buildVersion = " + invoke);
            if (!TextUtils.isEmpty(invoke)) {
                // Takes the text before the first dot, then the part after the first underscore:
                // "abc_9.1.0" gives "abc_9", then 9. A value with no underscore throws and also
                // yields 0.
                return Integer.parseInt(invoke.split("\\.")[0].split("_")[1]);
            }
        } catch (Exception e) {
            Logger.error("exception:" + e.toString());
        }
        return 0;
    }
}
