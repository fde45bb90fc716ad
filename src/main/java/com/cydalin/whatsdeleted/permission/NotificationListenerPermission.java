/*
 * Checks and requests notification-listener access for one listener component. isGranted delegates
 * to NotificationAccess. request tries up to three settings intents in turn, each only if the
 * previous launch threw. The componentId passed to request is the class name, which is joined with
 * this app's package to form the component.
 */
package com.cydalin.whatsdeleted.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.cydalin.common.R;
import com.cydalin.whatsdeleted.base.NotificationAccess;

public class NotificationListenerPermission extends PermissionItem {
    @Override
    public boolean isGranted(Context context, String topClassName) {
        return NotificationAccess.isNotificationListenerEnabled(context, topClassName);
    }

    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean request(Activity activity, String componentId) {
        // First try: the intent from buildListenerIntent, with the extra settings-fragment
        // arguments.
        try {
            activity.startActivity(buildListenerIntent(activity.getPackageName(), componentId));
        } catch (Exception e) {
            try {
                Intent intent;
                // Second try: API 30 and up open the detail page for this component, and older
                // versions open the listener list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    intent = new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS");
                    intent.putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME", new ComponentName(activity.getPackageName(), componentId).flattenToString());
                } else {
                    intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                }
                activity.startActivity(intent);
            } catch (Exception e2) {
                // Last try opens the list screen with no extras; an exception here is not caught
                // and reaches the caller.
                Intent intent = new Intent();
                intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                activity.startActivity(intent);
            }
        }
        // Always false, since the user grants access in Settings; callers check again with
        // isGranted afterwards.
        return false;
    }

    public Intent buildListenerIntent(String packageName, String componentId) {
        // Example: package "a.b" and component "c.Listener" give the key "a.b/c.Listener".
        String str = packageName + "/" + componentId;
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", str);
        // On API 30 and up the detail action also gets the component name extra; both branches
        // attach the same key, once as a string and once inside a bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS");
            intent.putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME", new ComponentName(packageName, componentId).flattenToString());
            intent.putExtra(":settings:fragment_args_key", str);
            intent.putExtra(":settings:show_fragment_args", bundle);
            return intent;
        }
        Intent intent2 = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        intent2.putExtra(":settings:fragment_args_key", str);
        intent2.putExtra(":settings:show_fragment_args", bundle);
        return intent2;
    }

    @Override
    public int getTip() {
        return R.string.wrong_notify_tip;
    }
}
