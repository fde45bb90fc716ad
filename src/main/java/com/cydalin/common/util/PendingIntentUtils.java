/*
 * Creates activity and broadcast PendingIntents with the caller's flags, adding FLAG_MUTABLE on
 * API 31 and later, where a PendingIntent without an explicit mutability flag is rejected.
 */
package com.cydalin.common.util;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class PendingIntentUtils {

    @SuppressLint("UnspecifiedImmutableFlag")
    public static PendingIntent getActivityPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // For example, FLAG_UPDATE_CURRENT becomes FLAG_MUTABLE | FLAG_UPDATE_CURRENT here,
            // but below API 31 it is passed unchanged.
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_MUTABLE | flags);
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static PendingIntent getBroadcastPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_MUTABLE | flags);
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
