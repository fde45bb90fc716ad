package com.cydalin.whatsdeleted.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cydalin.whatsdeleted.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds and posts the app's notifications: the keep-alive service's ongoing notice, the keyword
 * alert and pushed messages. All go through one channel.
 */
public final class IntentHelper {
    public static final IntentHelper INSTANCE = new IntentHelper();

    public static final String CHANNEL_ID = "whatsdeleted_messages";

    /**
     * Ids for posted notifications; they start above the keep-alive service's foreground id (10),
     * so an alert never replaces that notice.
     */
    private final AtomicInteger nextId = new AtomicInteger(100);

    private IntentHelper() {
    }

    private void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    /**
     * A null intent gives a notification that opens nothing when tapped.
     */
    public Notification buildNotification(Intent intent, Context context, String title, String text) {
        ensureChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_keys_notify)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    /**
     * The push service's argument order.
     */
    public Notification buildNotification(Context context, Intent intent, String title, String text) {
        return buildNotification(intent, context, title, text);
    }

    public void postNotification(Context context, Notification notification) {
        ensureChannel(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(nextId.getAndIncrement(), notification);
        }
    }

    /**
     * The keyword alert: names the matched keywords and opens the given screen when tapped.
     */
    public void showNotification(Context context, String keywords, Class<?> target) {
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text = context.getString(com.cydalin.common.R.string.new_keyword_notify, keywords);
        postNotification(context, buildNotification(intent, context, context.getString(R.string.app_name), text));
    }
}
