package com.cydalin.whatsdeleted;

import static com.cydalin.whatsdeleted.MessagesTestSupport.TELEGRAM;
import static com.cydalin.whatsdeleted.MessagesTestSupport.WHATSAPP;
import static com.cydalin.whatsdeleted.MessagesTestSupport.await;
import static com.cydalin.whatsdeleted.MessagesTestSupport.installLauncherApp;
import static com.cydalin.whatsdeleted.MessagesTestSupport.monitor;
import static com.cydalin.whatsdeleted.MessagesTestSupport.onWorker;
import static com.cydalin.whatsdeleted.MessagesTestSupport.sbn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean;
import com.cydalin.whatsdeleted.room.dbbean.NotifyBean;
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase;
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * How NotifyWAppCache reads WhatsApp's notifications (group titles, the summary lines whose change
 * marks a message deleted) and how AppsNotifyCache keeps other apps' (one save per post time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class NotifyCacheRulesTest {
    private static final long T = 1_700_000_000_000L;

    private Application app;
    private NotificationMonitorService service;

    @Before
    public void setUp() throws Exception {
        MessagesTestSupport.resetProcessState();
        app = RuntimeEnvironment.getApplication();
        installLauncherApp(WHATSAPP, "WhatsApp");
        installLauncherApp(TELEGRAM, "Telegram");
        monitor(WHATSAPP, TELEGRAM);
        service = Robolectric.buildService(NotificationMonitorService.class).create().get();
    }

    private List<NotifyBean> whatsAppMessages(String chat) throws Exception {
        return onWorker(() -> NotifyDatabase.getInstance(app).getAppsDao().getByChatName(chat));
    }

    @Test
    public void groupTitleNamesTheGroupAndTheSender() throws Exception {
        service.onNotificationPosted(sbn(WHATSAPP, "g", T, "Team (2 messages): Ann", "meeting moved"));
        service.onNotificationPosted(sbn(WHATSAPP, "g", T + 1000, "Bo @ Team: ok", "ok"));
        await("both group messages", () -> count("Team") == 2);
        List<NotifyBean> team = whatsAppMessages("Team");
        assertEquals("Ann", team.get(0).user);
        assertEquals("Bo", team.get(1).user);
        assertTrue(team.get(0).isGroup);
    }

    @Test
    public void changedSummaryLineMarksThatMessageDeleted() throws Exception {
        service.onNotificationPosted(sbn(WHATSAPP, "bob", T, "Bob", "hi"));
        service.onNotificationPosted(sbn(WHATSAPP, "bob", T + 1000, "Bob", "yo"));
        await("two messages", () -> count("Bob") == 2);
        // WhatsApp's summary notification (no tag) lists a chat's lines, oldest first; when the
        // sender deletes one, the same summary comes again with that line replaced.
        service.onNotificationPosted(sbn(WHATSAPP, null, T + 2000, "WhatsApp", "2 messages", "Bob: hi", "Bob: yo"));
        service.onNotificationPosted(sbn(WHATSAPP, null, T + 3000, "WhatsApp", "2 messages",
                "Bob: " + app.getString(com.cydalin.common.R.string.whatsapp_deleted_notify), "Bob: yo"));
        await("the first message flagged", () -> {
            try {
                return whatsAppMessages("Bob").get(0).delete;
            } catch (Exception e) {
                return false;
            }
        });
        List<NotifyBean> bob = whatsAppMessages("Bob");
        assertEquals("hi", bob.get(0).content);
        assertFalse(bob.get(1).delete);
        assertEquals("the placeholder is not kept as a message", 2, bob.size());
    }

    @Test
    public void otherAppRepostWithTheSameTimeIsSavedOnce() throws Exception {
        service.onNotificationPosted(sbn(TELEGRAM, "a", T, "Alice", "draft"));
        service.onNotificationPosted(sbn(TELEGRAM, "a", T, "Alice", "draft (updated)"));
        service.onNotificationPosted(sbn(TELEGRAM, "a", T + 1, "Alice", "sent"));
        AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(app);
        await("the chat's unread count", () -> {
            try {
                return onWorker(() -> db.getAppsNotifyChatDao().getByChatName("Alice").get(0).unread) == 2;
            } catch (Exception e) {
                return false;
            }
        });
        List<AppsNotifyBean> alice = onWorker(() -> db.getAppsNotifyDao().getByPkgName("Alice"));
        assertEquals(2, alice.size());
        assertEquals("sent", onWorker(() -> db.getAppsNotifyChatDao().getByChatName("Alice").get(0).content));
    }

    @Test
    public void sameChatNameInTwoOtherAppsKeepsAChatRowForEach() throws Exception {
        String signal = "org.thoughtcrime.securesms";
        installLauncherApp(signal, "Signal");
        monitor(signal);
        service.onNotificationPosted(sbn(TELEGRAM, "a", T, "Alice", "on telegram"));
        service.onNotificationPosted(sbn(signal, "a", T + 1, "Alice", "on signal"));
        AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(app);
        await("a chat row per app", () -> {
            try {
                return onWorker(() -> db.getAppsNotifyChatDao().getByChatName("Alice").size()) == 2;
            } catch (Exception e) {
                return false;
            }
        });
    }

    private int count(String chat) {
        try {
            return whatsAppMessages(chat).size();
        } catch (Exception e) {
            return -1;
        }
    }
}
