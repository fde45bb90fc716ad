package com.cydalin.whatsdeleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.whatsdeleted.permission.StoragePermission2;
import com.cydalin.whatsdeleted.ui.activity.MsgPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The permission checklist: each row shows its Allow button until the permission is granted,
 * then its granted mark; once storage, notification access and background running are all
 * granted the screen closes itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class PermissionChecklistTest {

    private static void waitPoll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static void assertGranted(MsgPermissionActivity a, int mark, int allow, boolean granted) {
        assertEquals(granted ? View.VISIBLE : View.INVISIBLE, a.findViewById(mark).getVisibility());
        assertEquals(granted ? View.INVISIBLE : View.VISIBLE, a.findViewById(allow).getVisibility());
    }

    @Test
    public void checklistFollowsGrants() {
        MsgPermissionActivity a = Robolectric.buildActivity(MsgPermissionActivity.class).setup().get();
        assertGranted(a, R.id.iv_allow_storage, R.id.tv_allow_storage, false);
        assertGranted(a, R.id.iv_allow_notification, R.id.tv_allow_notification, false);
        assertGranted(a, R.id.iv_allow_battery, R.id.tv_allow_battery, false);

        // Storage: the system grants what the row asks for.
        a.findViewById(R.id.tv_allow_storage).performClick();
        shadowOf(a.getApplication()).grantPermissions(StoragePermission2.permissions());
        waitPoll();
        assertGranted(a, R.id.iv_allow_storage, R.id.tv_allow_storage, true);

        // Notification access: the row opens the listener settings, where the user turns it on.
        a.findViewById(R.id.tv_allow_notification).performClick();
        assertEquals("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS",
                shadowOf(a).getNextStartedActivity().getAction());
        Settings.Secure.putString(a.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(a, NotificationMonitorService.class).flattenToString());
        waitPoll();
        assertGranted(a, R.id.iv_allow_notification, R.id.tv_allow_notification, true);
        assertFalse(a.isFinishing());

        // Background running: the last one closes the checklist.
        a.findViewById(R.id.tv_allow_battery).performClick();
        PowerManager pm = (PowerManager) a.getSystemService(Context.POWER_SERVICE);
        shadowOf(pm).setIgnoringBatteryOptimizations(a.getPackageName(), true);
        waitPoll();
        assertGranted(a, R.id.iv_allow_battery, R.id.tv_allow_battery, true);
        waitPoll();
        assertTrue(a.isFinishing());
    }
}
