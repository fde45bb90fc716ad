/*
 * Contract for each permission the app checks: whether it is granted, how to launch its request
 * flow, and which string resource is its tip.
 */
package com.cydalin.whatsdeleted.permission;

import android.app.Activity;
import android.content.Context;

public abstract class PermissionItem {

    public abstract boolean isGranted(Context context, String topClassName);

    public abstract boolean request(Activity activity, String topClassName);

    public abstract int getTip();
}
