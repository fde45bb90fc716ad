package com.cydalin.whatsdeleted;

import static com.cydalin.whatsdeleted.MessagesTestSupport.OTHER;
import static com.cydalin.whatsdeleted.MessagesTestSupport.TELEGRAM;
import static com.cydalin.whatsdeleted.MessagesTestSupport.WHATSAPP;
import static com.cydalin.whatsdeleted.MessagesTestSupport.await;
import static com.cydalin.whatsdeleted.MessagesTestSupport.installLauncherApp;
import static com.cydalin.whatsdeleted.MessagesTestSupport.monitor;
import static com.cydalin.whatsdeleted.MessagesTestSupport.onWorker;
import static com.cydalin.whatsdeleted.MessagesTestSupport.rowTexts;
import static com.cydalin.whatsdeleted.MessagesTestSupport.sbn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase;
import com.cydalin.whatsdeleted.ui.activity.AppsChatDetailActivity;
import com.cydalin.whatsdeleted.ui.activity.ChatDetailActivity;
import com.cydalin.whatsdeleted.ui.activity.ChatSearchActivity;
import com.cydalin.whatsdeleted.ui.activity.EditConversationActivity;
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.galvivex.ChatListFragment;
import app.state.NotifyChatManager;

/**
 * Notifications posted to NotificationMonitorService the way the system posts them end up in the
 * Messages tab's chat lists and chat screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class NotificationCaptureTest {

    /** A plain screen that holds one of the tab's fragments, in place of the main screen. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
        }
    }

    private Application app;
    private NotificationMonitorService service;

    @Before
    public void setUp() throws Exception {
        MessagesTestSupport.resetProcessState();
        app = RuntimeEnvironment.getApplication();
        installLauncherApp(WHATSAPP, "WhatsApp");
        installLauncherApp(TELEGRAM, "Telegram");
        installLauncherApp(OTHER, "Unwatched");
        monitor(WHATSAPP, TELEGRAM);
        service = Robolectric.buildService(NotificationMonitorService.class).create().get();
    }

    private Host host(androidx.fragment.app.Fragment fragment) {
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        Host host = c.get();
        NotifyChatManager.INSTANCE.setActivity(host);
        int id = host.findViewById(android.R.id.content) instanceof FrameLayout
                ? ((FrameLayout) host.findViewById(android.R.id.content)).getChildAt(0).getId() : 0;
        host.getSupportFragmentManager().beginTransaction().add(id, fragment).commitNow();
        return host;
    }

    @Test
    public void monitoredAppMessagesShowInChatListAndChat() throws Exception {
        ChatListFragment list = new ChatListFragment();
        list.setPackageName(TELEGRAM);
        Host host = host(list);
        RecyclerView rv = host.findViewById(R.id.rv_chat);
        View empty = host.findViewById(R.id.ll_empty);
        await("the empty chat list", () -> empty.getVisibility() == View.VISIBLE);

        long t = 1_700_000_000_000L;
        service.onNotificationPosted(sbn(TELEGRAM, "chat", t, "Alice", "lunch at noon?"));
        service.onNotificationPosted(sbn(TELEGRAM, "chat", t + 60_000, "Alice", "bring the slides"));
        await("the chat row", () -> rowTexts(rv).contains("bring the slides"));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(rowTexts(rv).contains("Alice"));

        rv.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(AppsChatDetailActivity.class.getName(), open.getComponent().getClassName());
        AppsChatDetailActivity chat = Robolectric.buildActivity(AppsChatDetailActivity.class, open).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rv_chat_detail);
        await("the chat's messages", () -> rowTexts(messages).contains("bring the slides"));
        assertTrue(rowTexts(messages).contains("lunch at noon?"));
    }

    @Test
    public void whatsAppMessageReplacedLaterShowsAsDeleted() throws Exception {
        long t = 1_700_000_000_000L;
        service.onNotificationPosted(sbn(WHATSAPP, "bob", t, "Bob", "see you at five"));
        service.onNotificationPosted(sbn(WHATSAPP, "bob", t + 1000, "Bob", "bring cake"));
        // WhatsApp re-posts a message the sender deleted with the same time and new text.
        service.onNotificationPosted(sbn(WHATSAPP, "bob", t + 1000, "Bob",
                app.getString(com.cydalin.common.R.string.whatsapp_deleted_notify)));

        Intent open = new Intent(app, ChatDetailActivity.class).putExtra("chat_name", "Bob");
        ActivityController<ChatDetailActivity> c = Robolectric.buildActivity(ChatDetailActivity.class, open).setup();
        RecyclerView messages = c.get().findViewById(R.id.rv_chat_detail);
        await("the deleted mark", () -> deletedMarks(messages) == 1);
        List<String> texts = rowTexts(messages);
        assertTrue(texts.toString(), texts.contains("see you at five"));
        assertTrue(texts.toString(), texts.contains("bring cake"));
    }

    @Test
    public void unmonitoredAppIsIgnored() throws Exception {
        service.onNotificationPosted(sbn(OTHER, "x", 1_700_000_000_000L, "Carol", "hello"));
        service.onNotificationPosted(sbn(TELEGRAM, "x", 1_700_000_001_000L, "Dave", "hi"));
        AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(app);
        await("the monitored app's chat", () -> {
            try {
                return onWorker(() -> db.getAppsNotifyChatDao().getAll().size()) == 1;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("Dave", onWorker(() -> db.getAppsNotifyChatDao().getAll().get(0).chatName));
        assertEquals(0, (int) onWorker(() -> db.getAppsNotifyDao().getByPkgName("Carol").size()));
    }

    @Test
    public void searchFindsAWord() throws Exception {
        long t = 1_700_000_000_000L;
        service.onNotificationPosted(sbn(WHATSAPP, "bob", t, "Bob", "bring cake"));
        service.onNotificationPosted(sbn(WHATSAPP, "eve", t + 1000, "Eve", "party on friday"));
        NotifyDatabase db = NotifyDatabase.getInstance(app);
        await("both chats saved", () -> count(() -> db.getNotifyDao().getAll().size()) == 2);

        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search_name);
        box.setText("cake");
        RecyclerView results = search.findViewById(R.id.rv_chat_search);
        await("the match", () -> rowTexts(results).toString().contains("bring cake"));
        assertFalse(rowTexts(results).toString().contains("party on friday"));
    }

    @Test
    public void deleteRemovesChatsAndTheirMessages() throws Exception {
        long t = 1_700_000_000_000L;
        service.onNotificationPosted(sbn(WHATSAPP, "bob", t, "Bob", "bring cake"));
        service.onNotificationPosted(sbn(WHATSAPP, "bob", t + 1000, "Bob", "and candles"));
        NotifyDatabase db = NotifyDatabase.getInstance(app);
        await("the chat saved", () -> count(() -> db.getAppsDao().getByChatName("Bob").size()) == 2);

        ActivityController<EditConversationActivity> c = Robolectric.buildActivity(EditConversationActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_list);
        await("the chat to delete", () -> rowTexts(rv).contains("Bob"));
        c.get().findViewById(R.id.tv_select).performClick();
        await("all selected", () -> ((TextView) c.get().findViewById(R.id.tv_num)).getText().toString().equals("1"));
        c.get().findViewById(R.id.btn_delete_apps).performClick();
        await("the confirmation", () -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_btn_ok).performClick();

        await("chat and messages gone", () -> count(() -> db.getNotifyDao().getAll().size()) == 0
                && count(() -> db.getAppsDao().getByChatName("Bob").size()) == 0);
        await("the emptied screen closes", () -> c.get().isFinishing());
    }

    private static int count(java.util.concurrent.Callable<Integer> query) {
        try {
            return onWorker(query);
        } catch (Exception e) {
            return -1;
        }
    }

    /** Rows of the chat screen whose deleted mark shows. */
    static int deletedMarks(RecyclerView rv) {
        rowTexts(rv);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View mark = rv.getChildAt(i).findViewById(R.id.iv_delete_status);
            if (mark != null && mark.getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }
}
