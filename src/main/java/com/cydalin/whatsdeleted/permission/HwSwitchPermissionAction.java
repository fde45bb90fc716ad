/*
 * Opens the system app-details settings screen for this app with startActivityForResult;
 * AutoStartPermission uses it for dialog type 3. Its start behaves the same as
 * HwPermissionAction.start.
 */
package com.cydalin.whatsdeleted.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cydalin.common.util.Logger;

public class HwSwitchPermissionAction extends ActivityPermissionAction {

    private static final String KEY = "HwPermission";
    private static final String TAG = "HwPermission";

    private boolean switchConsumption = false;
    private boolean switchStartup = false;
    private boolean switchSecondaryLaunch = false;
    private boolean switchBackgroundRunning = false;

    public HwSwitchPermissionAction(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    @Override
    public boolean start(Activity activity) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            // Returns true once the launch call succeeds; an exception, such as no activity
            // handling the action, is logged and turns into false.
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            Logger.error("exception:" + e.toString());
            return false;
        }
    }
}
