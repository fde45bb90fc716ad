package com.cydalin.whatsdeleted;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.whatsdeleted.room.AppsNotifyCache;
import com.cydalin.whatsdeleted.room.dbbean.AppsEntityBean;
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase;
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase;
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase;
import com.cydalin.whatsdeleted.ui.AppsSelectHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.state.NotifyChatManager;
import setup.AppSetup;

/**
 * What the Messages tests share: a fresh start of the process-wide state (the three databases,
 * the app choice, the chat cache), installed launcher apps, notifications posted to the listener
 * the way the system posts them, and waiting for the app's worker threads.
 */
final class MessagesTestSupport {
    static final String WHATSAPP = "com.whatsapp";
    static final String TELEGRAM = "org.telegram.messenger";
    static final String OTHER = "com.example.unwatched";

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private MessagesTestSupport() {
    }

    /** Each test runs in a new Application: drop the singletons that point at the last one. */
    static void resetProcessState() throws Exception {
        for (Class<?> db : new Class<?>[]{NotifyDatabase.class, AppsNotifyDatabase.class, KeywordsDatabase.class}) {
            Field f = db.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        AppsSelectHelper.INSTANCE.getAppsBeanMap().clear();
        AppsSelectHelper.INSTANCE.setSelectedApps(false);
        Field chats = NotifyChatManager.class.getDeclaredField("mChatMap");
        chats.setAccessible(true);
        ((Map<?, ?>) chats.get(NotifyChatManager.INSTANCE)).clear();
        NotifyChatManager.INSTANCE.release();
        NotifyChatManager.INSTANCE.setPackageName(null);
        Field last = AppsNotifyCache.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** An installed app with a launcher activity, as the app choice lists them. */
    static void installLauncherApp(String pkg, String label) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.name = label;
        info.nonLocalizedLabel = label;
        info.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        info.sourceDir = info.publicSourceDir;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = info;
        spm.installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        spm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, filter);
    }

    /**
     * The user's saved choice (apps_tab_entity), then the start-up calls that load it (the app
     * choice, the chat cache, the keywords), made on a worker thread as Room requires.
     */
    static void monitor(String... pkgs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        onWorker(() -> {
            List<AppsEntityBean> beans = new ArrayList<>();
            for (String pkg : pkgs) {
                beans.add(new AppsEntityBean(pkg, System.currentTimeMillis()));
            }
            AppsNotifyDatabase.getInstance(app).getAppsEntityDao().insertAll(beans);
            AppsSelectHelper.INSTANCE.init(app);
            AppSetup.init(app);
            return null;
        });
    }

    /** A notification as the system hands it to a listener: title, text, optional tag and lines. */
    static StatusBarNotification sbn(String pkg, String tag, long when, String title, String text, String... lines) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "msg")
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(when)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .build();
        if (lines.length > 0) {
            n.extras.putCharSequenceArray(Notification.EXTRA_TEXT_LINES, lines);
        }
        return new StatusBarNotification(pkg, pkg, 1, tag, Process.myUid(), 0, n,
                Process.myUserHandle(), null, when);
    }

    /** Room refuses the main thread: queries of the tests run on a worker. */
    static <T> T onWorker(Callable<T> call) throws Exception {
        return WORKER.submit(call).get(10, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds (the app's threads post back to it). */
    static void await(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The texts shown by the rows of a list, laid out at a phone's size. */
    static List<String> rowTexts(RecyclerView rv) {
        com.obterio.app.ScreenLayout.layOut(rv, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            collectTexts(rv.getChildAt(i), out);
        }
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
