package com.cydalin.whatsdeleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.whatsdeleted.room.dbbean.AppsEntityBean;
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase;
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase;
import com.cydalin.whatsdeleted.ui.AppsSelectHelper;
import com.cydalin.whatsdeleted.ui.activity.MsgKeywordActivity;
import com.cydalin.whatsdeleted.ui.activity.MsgKeywordNotifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * A keyword added on the keyword screen raises an alert when a message containing it arrives,
 * and the keyword's message list shows that message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class KeywordAlertTest {
    @Before
    public void freshState() {
        MessagesState.reset();
    }


    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<Notification> alerts(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void addedKeywordAlertsAndListsItsMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MsgKeywordActivity keywords = Robolectric.buildActivity(MsgKeywordActivity.class).setup().get();
        keywords.findViewById(R.id.btn_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_keyword)).setText("invoice");
        add.findViewById(R.id.dialog_btn_ok).performClick();
        waitFor(() -> KeywordsDatabase.getKeywordsList().size() == 1);

        // WhatsApp, chosen for monitoring, notifies a message that contains the keyword.
        ExecutorService dbThread = Executors.newSingleThreadExecutor();
        dbThread.submit(() -> {
            AppsNotifyDatabase.getInstance(app).getAppsEntityDao().insertAll(List.of(new AppsEntityBean("com.whatsapp")));
            AppsSelectHelper.INSTANCE.init(app);
        }).get();
        NotificationMonitorService listener = Robolectric.setupService(NotificationMonitorService.class);
        Notification message = new Notification.Builder(app, "chats")
                .setContentTitle("Anna").setContentText("The invoice is attached").build();
        listener.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 7, "chat-anna",
                1000, 0, message, Process.myUserHandle(), null, System.currentTimeMillis()));
        waitFor(() -> !alerts(app).isEmpty());
        assertTrue(text(alerts(app).get(0)).contains("invoice"));

        MsgKeywordNotifyActivity.Companion.setKeyword("invoice");
        MsgKeywordNotifyActivity list = Robolectric.buildActivity(MsgKeywordNotifyActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_keys);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void matchingIsCaseSensitiveSubstring() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KeywordsDatabase.addUnaddedKeyword("pay");
        KeywordsDatabase.commitUnaddedKeywords(app, ok -> { });
        waitFor(() -> KeywordsDatabase.getKeywordsList().size() == 1);

        KeywordsDatabase.notifyKeywordMatches(app, "WhatsApp", "Pay me back");
        assertEquals(0, alerts(app).size());
        KeywordsDatabase.notifyKeywordMatches(app, "WhatsApp", "your payment failed");
        assertEquals(1, alerts(app).size());
        assertTrue(text(alerts(app).get(0)).contains("pay"));
    }
}
