package com.cydalin.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.contact.backup.ContactBackupReceiver;
import com.cydalin.contact.room.dbbean.ContactEntityBean;
import com.cydalin.contact.room.dbimpl.ContactDatabase;
import com.cydalin.contact.ui.activity.ContactActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Contacts: the backup into Room (by the alarm the boot broadcast sets), the deleted contact
 * listed and recovered on the contacts screen, and the rule that tells changed, new and deleted
 * contacts apart against the backup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class ContactBackupTest {
    private Application app;
    private FakeContactsProvider provider;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        provider = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** The helper and the database are process singletons: each test starts from none. */
    @After
    public void tearDown() throws Exception {
        Field db = ContactDatabase.class.getDeclaredField("mInstance");
        db.setAccessible(true);
        ContactDatabase open = (ContactDatabase) db.get(null);
        if (open != null) open.close();
        db.set(null, null);
        for (String name : new String[]{"mDeleteContactMap", "mDatabaseContactMap", "mLocalContactMap"}) {
            Field map = ContactHelper.class.getDeclaredField(name);
            map.setAccessible(true);
            ((Map<?, ?>) map.get(ContactHelper.INSTANCE)).clear();
        }
    }

    private static <T> T offMain(Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    private Map<String, ContactEntityBean> backup() throws Exception {
        return offMain(() -> new HashMap<>(ContactDatabase.Companion.getContactMap(app)));
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private int backupSize() {
        try {
            return backup().size();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void bootSetsTheAlarmAndTheAlarmBacksUpTheContacts() throws Exception {
        provider.add("Anna", "555 0101");
        provider.add("Bob", "555-0102");

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, ContactBackupReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("backup alarm set", alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(2 * 3600_000L, alarm.getIntervalMs());

        alarm.operation.send();
        waitFor(() -> backupSize() == 2);
        Map<String, ContactEntityBean> saved = backup();
        boolean anna = false;
        for (ContactEntityBean bean : saved.values()) {
            if ("Anna".equals(bean.getName())) {
                anna = true;
                assertEquals("5550101", bean.getPhone());
            }
        }
        assertTrue(anna);
    }

    @Test
    public void deletedContactIsListedAndRecovered() throws Exception {
        provider.add("Anna", "5550101");
        long bob = provider.add("Bob", "5550102");
        offMain(() -> { ContactHelper.INSTANCE.refresh(app); return null; });
        waitFor(() -> backupSize() == 2);
        provider.markDeleted(bob);

        ActivityController<ContactActivity> controller = Robolectric.buildActivity(ContactActivity.class).setup();
        ContactActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_contacts);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        com.obterio.app.ScreenLayout.layOut(list, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Bob", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());

        // Unpaid: no select-all, and picking a contact opens the purchase page.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_select_all).getVisibility());
        row.itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(page.getComponent().getClassName().endsWith("VipActivity"));

        // The test's own purchase, as the purchase page reports it; then select all and recover.
        AccountManager.getInstance(app).setGooglePro(true);
        shadowOf(activity).receiveResult(page, android.app.Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_select_all).getVisibility());
        activity.findViewById(R.id.tv_select_all).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_panel).getVisibility());
        activity.findViewById(R.id.btn_recover).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("Bob is back", provider.isDeleted(bob));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_contacts).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void backupDiffRule() throws Exception {
        long anna = provider.add("Anna", "5550101");
        long bob = provider.add("Bob", "5550102");
        offMain(() -> { ContactHelper.INSTANCE.refresh(app); return null; });
        waitFor(() -> backupSize() == 2);

        // Anna changes her number, Carl is new, Bob is purged by the system.
        provider.setPhone(anna, "5559999");
        provider.add("Carl", "5550103");
        provider.purge(bob);
        offMain(() -> { ContactHelper.INSTANCE.refresh(app); return null; });
        waitFor(() -> backupSize() == 3);

        Map<String, ContactEntityBean> saved = backup();
        assertEquals("5559999", saved.get("" + anna).getPhone());
        assertEquals("5550102", saved.get("" + bob).getPhone());
        // Only the contact the system no longer has is listed as deleted, with its backed-up phone.
        assertEquals(1, ContactHelper.INSTANCE.getDeletedContact().size());
        assertEquals("Bob", ContactHelper.INSTANCE.getDeletedContact().get(0).getName());
        assertEquals("5550102", ContactHelper.INSTANCE.getDeletedContact().get(0).getPhone());
    }
}
