package com.cydalin.whatsdeleted;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.cydalin.whatsdeleted.room.AppsNotifyCache;
import com.cydalin.whatsdeleted.room.NotifyWAppCache;
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase;
import com.cydalin.whatsdeleted.ui.AppsSelectHelper;

/**
 * The notification listener of the Messages tab. Each notification posted by an app the user
 * chose (AppsSelectHelper.isMonitor) is kept: WhatsApp's through NotifyWAppCache into db_notify,
 * any other app's through AppsNotifyCache into db_apps_notify, and its text is checked against
 * the user's keywords.
 */
public class NotificationMonitorService extends NotificationListenerService {
    public static final String WHATSAPP_PKG = "com.whatsapp";

    private NotifyWAppCache mWhatsAppCache;

    @Override
    public void onCreate() {
        super.onCreate();
        mWhatsAppCache = new NotifyWAppCache(getApplicationContext());
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) {
            return;
        }
        String pkgName = sbn.getPackageName();
        if (!AppsSelectHelper.INSTANCE.isMonitor(pkgName)) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        if (extras == null) {
            return;
        }
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            return;
        }
        String notifyTitle = title.toString();
        String notifyText = text.toString();
        if (WHATSAPP_PKG.equals(pkgName)) {
            mWhatsAppCache.onNotificationPosted(sbn, notifyTitle, notifyText);
        } else {
            AppsNotifyCache.INSTANCE.onNotificationPosted(getApplicationContext(), pkgName, sbn, notifyTitle, notifyText);
        }
        String appName = AppsSelectHelper.INSTANCE.getAppName(pkgName);
        KeywordsDatabase.notifyKeywordMatches(getApplicationContext(), appName == null ? pkgName : appName, notifyText);
    }
}
