/*
 * Base for actions that open a settings screen from an activity; subclasses implement start, and
 * HwPermissionAction passes the stored requestCode to startActivityForResult.
 */
package com.cydalin.whatsdeleted.permission;

import android.app.Activity;

public abstract class ActivityPermissionAction {
    public static String HWPhoneManagerPackageName = "com.huawei.systemmanager";
    protected Activity mContext;
    protected int requestCode;

    public abstract boolean start(Activity activity);

    public ActivityPermissionAction(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        this.mContext = activity;
    }
}
