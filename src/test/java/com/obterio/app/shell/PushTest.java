package com.obterio.app.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cydalin.common.module.app.AppModuleApplication;
import com.google.firebase.messaging.RemoteMessage;
import com.obterio.app.AppFirebaseMessagingService;
import com.obterio.app.AppStartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A pushed message, as the messaging service receives it, for an unpaid user: a notification that opens the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class PushTest {

    @Test
    public void unpaidUserGetsANotificationOpeningTheSplash() {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(),
                new RemoteMessage.Notification("Deleted photos found", "Tap to see them", "ticker")));

        NotificationManager nm = (NotificationManager) AppModuleApplication.sApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(AppStartupActivity.class.getName(), opens.getComponent().getClassName());
    }
}
