package com.cydalin.whatsdeleted.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.cydalin.common.util.Logger;

/**
 * Opens the start-up manager of Huawei's phone manager; where that screen is missing, falls back
 * to this app's details page like HwPermissionAction.
 */
public class HwAutoStartAction extends ActivityPermissionAction {

    public HwAutoStartAction(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    @Override
    public boolean start(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(HWPhoneManagerPackageName,
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, requestCode);
                return true;
            }
        } catch (Exception e) {
            Logger.error("exception:" + e.toString());
        }
        return new HwPermissionAction(activity, requestCode).start(activity);
    }
}
