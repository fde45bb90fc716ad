/*
 * Handles Firebase Cloud Messaging for the app: incoming messages are ignored entirely when
 * AccountManager reports isSupported. Otherwise a data payload goes to a handler that depends on
 * the build type, and a notification payload is shown as a system notification that opens
 * AppStartupActivity. New tokens go to handleToken and are then stored through FirebaseHelper.
 */
package com.obterio.app;

import android.app.Notification;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.analytics.FirebaseHelper;
import com.cydalin.whatsdeleted.utils.IntentHelper;

import app.info.AppInfo;
import app.billing.AppConfig;

public class AppFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // This early return skips both data and notification handling.
        if (AccountManager.getInstance(AppModuleApplication.sApplication).isSupported()) {
            return;
        }
        // The data handler runs only when the data map has at least one entry.
        if (message.getData().size() > 0) {
            if (AppInfo.isDebugBuild()) {
                handleDataMessageForeground();
            } else {
                handleDataMessage();
            }
        }
        // The notification part is checked on its own, so a message that carries both parts goes
        // through both branches.
        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            String title = notification.getTitle();
            String body = notification.getBody();
            String ticker = notification.getTicker();
            showNotification(title, body, ticker);
        }
    }

    @Override
    public void onNewToken(String s) {
        // The token is passed to handleToken before it is saved with FirebaseHelper.
        handleToken(s);
        FirebaseHelper.setFirebaseToken(s);
    }

    public final void handleToken(final String token) {
    }

    public final void handleDataMessage() {

    }

    public final void handleDataMessageForeground() {

    }

    public final void showNotification(String title, String body, String ticker) {
        try {
            // The purchase source is set to "push" before the notification is built, even if
            // building it fails later.
            AppConfig.setPurchaseSource("push");
            Intent intent = new Intent(this, AppStartupActivity.class);
            // A service has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed to start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            IntentHelper messageUtil = IntentHelper.INSTANCE;
            Notification notification = messageUtil.buildNotification(getApplicationContext(), intent, title, body);
            messageUtil.postNotification(getApplicationContext(), notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
