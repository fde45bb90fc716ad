package com.cydalin.whatsdeleted.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import keepalive.KeepAliveManager;

import com.cydalin.common.util.SpUtils;

/**
 * Reacts only to boot completion or KeepAliveService's restart action. Other actions, a null
 * intent or a null context do nothing.
 */
public final class NotificationServiceRestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if ((action != null && action.equals(Intent.ACTION_BOOT_COMPLETED)) ||
                (action != null && action.equals("Wutsapper-RestartService-Broadcast"))) {
            if (context != null) {
                restartServiceIfEnabled(context);
            }
        }
    }

    /**
     * Does nothing above API 34 or while the "KeepAliveServiceFlag" preference is false, which is
     * its default.
     */
    public final void restartServiceIfEnabled(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return;
        }
        boolean enabled = SpUtils.getInstance(context).getBoolean("KeepAliveServiceFlag", false);
        if (!enabled) {
            return;
        }
        KeepAliveManager main = KeepAliveManager.getInstance(context);
        if (main != null) {
            main.startKeepAlive();
        }
    }
}
