package com.cydalin.whatsdeleted;

import static com.cydalin.whatsdeleted.MessagesTestSupport.TELEGRAM;
import static com.cydalin.whatsdeleted.MessagesTestSupport.WHATSAPP;
import static com.cydalin.whatsdeleted.MessagesTestSupport.await;
import static com.cydalin.whatsdeleted.MessagesTestSupport.installLauncherApp;
import static com.cydalin.whatsdeleted.MessagesTestSupport.monitor;
import static com.cydalin.whatsdeleted.MessagesTestSupport.onWorker;
import static com.cydalin.whatsdeleted.MessagesTestSupport.rowTexts;
import static com.cydalin.whatsdeleted.MessagesTestSupport.sbn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.whatsdeleted.room.dbbean.AppsEntityBean;
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase;
import com.cydalin.whatsdeleted.base.RxBus;
import com.cydalin.whatsdeleted.ui.AppsSelectHelper;
import com.cydalin.whatsdeleted.ui.fragment.AppsMainFragment;
import com.cydalin.whatsdeleted.utils.FirstBootPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import event.AppEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.state.NotifyChatManager;

/**
 * The Messages tab as the main screen creates it: on a first visit it asks for the apps to watch
 * and saves them; with a chosen app it opens that app's chats, where a notification posted through
 * the listener shows up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class MessagesTabTest {

    /** Stands in for the main screen, which holds the tab's fragment and is the chats' activity. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.MsgChatTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            NotifyChatManager.INSTANCE.setActivity(this);
            getSupportFragmentManager().beginTransaction()
                    .add(root.getId(), new AppsMainFragment()).commitNow();
        }
    }

    @Before
    public void setUp() throws Exception {
        MessagesTestSupport.resetProcessState();
        installLauncherApp(WHATSAPP, "WhatsApp");
        installLauncherApp(TELEGRAM, "Telegram");
        FirstBootPrefs.setFalseFirstBoot(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chosenAppsChatsShowInTheTab() throws Exception {
        monitor(TELEGRAM);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        await("the app's chat list", () -> host.findViewById(R.id.rv_chat) != null
                && host.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // No permission is given yet: the banner says how many are pending, beside its button.
        TextView pending = host.findViewById(R.id.tv_wait_to_item);
        assertTrue(pending.isShown() && pending.getParent() == host.findViewById(R.id.ll_check_permission));
        assertEquals("3 permissions still to allow", pending.getText().toString());

        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();
        service.onNotificationPosted(sbn(TELEGRAM, "c", 1_700_000_000_000L, "Alice", "are you coming?"));
        RecyclerView chats = host.findViewById(R.id.rv_chat);
        await("the chat", () -> rowTexts(chats).contains("are you coming?"));
        assertTrue(rowTexts(chats).contains("Alice"));
    }

    @Test
    public void appsChosenOnFirstVisitAreSavedAndOpenTheirChats() throws Exception {
        monitor();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        await("the app list", () -> appRow(host.getWindow().getDecorView(), "Telegram") != null);

        appRow(host.getWindow().getDecorView(), "Telegram").findViewById(R.id.check_box).performClick();
        host.findViewById(R.id.btn_done).performClick();

        AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(RuntimeEnvironment.getApplication());
        await("the saved choice and the chat list", () -> host.findViewById(R.id.rv_chat) != null
                && savedChoice(db).equals("[" + TELEGRAM + "]"));
    }

    @Test
    public void addButtonPopupAddsAnAppToTheSavedChoice() throws Exception {
        monitor(TELEGRAM);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        await("the tab's app bar", () -> host.findViewById(R.id.iv_app_add) != null
                && host.findViewById(R.id.rv_chat) != null);

        host.findViewById(R.id.iv_app_add).performClick();
        await("the popup's app list", () -> latestPopup() != null
                && appRow(latestPopup().getContentView(), "WhatsApp") != null);
        PopupWindow popup = latestPopup();
        appRow(popup.getContentView(), "WhatsApp").findViewById(R.id.check_box).performClick();
        popup.getContentView().findViewById(R.id.btn_done).performClick();

        AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(RuntimeEnvironment.getApplication());
        await("both apps saved", () -> !popup.isShowing()
                && savedChoice(db).contains(WHATSAPP) && savedChoice(db).contains(TELEGRAM));
    }

    @Test
    public void aClosedTabNoLongerFollowsTheAppChoice() throws Exception {
        monitor(TELEGRAM);
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        AppsMainFragment tab = (AppsMainFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        screen.pause().stop().destroy();

        Field shown = AppsMainFragment.class.getDeclaredField("internalSwitchFragmentType");
        shown.setAccessible(true);
        Object before = shown.get(tab);
        // A change of choice that would switch a live tab to its other page.
        AppsSelectHelper.INSTANCE.setSelectedApps(before == AppsMainFragment.FragmentType.APPS);
        RxBus.getInstance().post(new AppEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, shown.get(tab));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String savedChoice(AppsNotifyDatabase db) {
        try {
            return onWorker(() -> {
                List<String> pkgs = new ArrayList<>();
                for (AppsEntityBean b : db.getAppsEntityDao().getAll()) {
                    if (b.isMonitor) {
                        pkgs.add(b.pkgName);
                    }
                }
                return pkgs.toString();
            });
        } catch (Exception e) {
            return "";
        }
    }

    /** The row of the app list that shows the app's name. */
    private static View appRow(View v, String label) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            View name = g.findViewById(R.id.tv);
            if (g.findViewById(R.id.check_box) != null && name instanceof TextView
                    && label.contentEquals(((TextView) name).getText()) && g.getId() != R.id.check_box
                    && name.getParent() == g) {
                return g;
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                View row = appRow(g.getChildAt(i), label);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
