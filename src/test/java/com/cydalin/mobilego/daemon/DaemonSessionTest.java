package com.cydalin.mobilego.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.target.FileStreamCmdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The daemon as a desktop peer meets it: the service is started as the app starts it, and each
 * test talks to it through the socket with DaemonPeerExample, over data put on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaemonSessionTest {
    private static final int PORT = 8373;

    private Context context;
    private ServiceController<DaemonService> service;

    @Before
    public void startDaemon() {
        context = RuntimeEnvironment.getApplication();
        for (String authority : new String[]{"com.android.contacts", "sms", "mms-sms", "mms", "call_log",
                "com.android.calendar", "media"}) {
            Robolectric.setupContentProvider(TableProvider.class, authority);
        }
        context.getSharedPreferences(DaemonService.PREFS, Context.MODE_PRIVATE).edit()
                .putInt(DaemonService.KEY_PORT, PORT).commit();
        service = Robolectric.buildService(DaemonService.class).create();
    }

    @After
    public void stopDaemon() {
        service.destroy();
    }

    /**
     * The server binds on its own thread: a peer that comes too early is refused and tries again.
     */
    private static <T> T retry(java.util.concurrent.Callable<T> peer) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return peer.call();
            } catch (ConnectException e) {
                if (i > 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static String send(final String iq) throws Exception {
        return retry(() -> DaemonPeerExample.send(PORT, iq));
    }

    private static String get(String ns, String body) throws Exception {
        return send("<iq type=\"get\" id=\"7\"><query ns=\"" + ns + "\">" + body + "</query></iq>");
    }

    private static void assertHas(String answer, String... parts) {
        for (String part : parts) {
            assertTrue("answer lacks " + part + ": " + answer, answer.contains(part));
        }
    }

    @Test
    public void daemonVersion() throws Exception {
        String answer = retry(() -> DaemonPeerExample.ask(PORT, "daemon"));
        PackageInfo self = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        assertHas(answer, "<session>", "<iq type=\"response\" id=\"1\">", "<response ns=\"daemon\">",
                "<versionname>" + self.versionName + "</versionname>");
    }

    private Uri insert(String uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Number) {
                values.put((String) pairs[i], ((Number) value).longValue());
            } else {
                values.put((String) pairs[i], (String) value);
            }
        }
        return context.getContentResolver().insert(Uri.parse(uri), values);
    }

    private void putContact(String name, String number) {
        Uri raw = insert("content://com.android.contacts/raw_contacts", "deleted", 0, "account_name", "Phone",
                "account_type", "local", "starred", 0);
        String id = raw.getLastPathSegment();
        insert("content://com.android.contacts/data", "raw_contact_id", id, "mimetype",
                "vnd.android.cursor.item/name", "data1", name, "is_primary", 0, "is_super_primary", 0);
        insert("content://com.android.contacts/data", "raw_contact_id", id, "mimetype",
                "vnd.android.cursor.item/phone_v2", "data1", number, "data2", 2, "is_primary", 1,
                "is_super_primary", 0);
    }

    @Test
    public void contactsListedAndAdded() throws Exception {
        putContact("Ada Lovelace", "+15550100");
        assertHas(get("contact", ""), "<contact id=\"1\">", "<name>Ada Lovelace</name>", ">+15550100</item>");

        String add = send("<iq type=\"set\" id=\"8\"><query ns=\"contact\"><action>add</action>"
                + "<contact state=\"+\"><id>+1</id><givenname>Grace</givenname><familyname>Hopper</familyname><name>Grace Hopper</name>"
                + "<number><item name=\"2\">+15550101</item></number></contact></query></iq>");
        assertHas(add, "<iq type=\"response\" id=\"8\">", "<contact oldid=\"+1\" id=\"2\"/>");
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://com.android.contacts/data"),
                new String[]{"data1"}, "raw_contact_id=2", null, "_id")) {
            java.util.Set<String> values = new java.util.HashSet<String>();
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
            assertTrue(values.toString(), values.contains("Grace Hopper") && values.contains("+15550101"));
        }
    }

    @Test
    public void addedNumbersKeepTheirOwnLabels() throws Exception {
        send("<iq type=\"set\" id=\"8\"><query ns=\"contact\"><action>add</action><contact state=\"+\"><id>+1</id>"
                + "<name>Grace Hopper</name><number><item name=\"Lab\">+15550101</item><item name=\"2\">+15550102</item>"
                + "</number></contact></query></iq>");
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://com.android.contacts/data"),
                new String[]{"data3"}, "data1=?", new String[]{"+15550102"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(null, c.getString(0));
        }
    }

    @Test
    public void smsListed() throws Exception {
        insert("content://sms", "type", 1, "thread_id", 1, "address", "+15550100", "date", 1700000000000L,
                "read", 1, "body", "See you at noon", "locked", 0);
        assertHas(get("sms", ""), "<sms id=\"1\">", "<address>+15550100</address>", "<body>See you at noon</body>");
    }

    @Test
    public void callLogListed() throws Exception {
        insert("content://call_log/calls", "number", "+15550100", "date", 1700000000000L, "duration", 42,
                "type", 2, "name", "Ada Lovelace");
        assertHas(get("calllog", ""), "<calllog id=\"1\">", "<number>+15550100</number>", "<duration>42</duration>");
    }

    @Test
    public void calendarEventsListed() throws Exception {
        insert("content://com.android.calendar/calendars", "calendar_displayName", "Work", "account_name", "me",
                "account_type", "LOCAL");
        insert("content://com.android.calendar/events", "calendar_id", 1, "title", "Launch review",
                "dtstart", 1700000000000L, "dtend", 1700003600000L, "deleted", 0, "eventTimezone", "UTC");
        assertHas(get("event", ""), "<calendarid>1</calendarid>", "<name>Launch review</name>",
                "<calendarname>Work</calendarname>");
    }

    @Test
    public void imagesListed() throws Exception {
        File photo = new File(context.getFilesDir(), "IMG_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[2048]);
        }
        insert("content://media/external/images/media", "title", "IMG_0001", "_data", photo.getPath(),
                "bucket_id", 77, "bucket_display_name", "Camera", "_size", 2048, "date_added", 1700000000,
                "date_modified", 1700000000, "mime_type", "image/jpeg", "orientation", 0);
        assertHas(get("image", ""), "<name>IMG_0001</name>", "<folder id=\"77\">Camera</folder>", "<size>2048</size>");
    }

    @Test
    public void imageWithoutTitleOrExtensionListed() throws Exception {
        File photo = new File(context.getFilesDir(), "IMG_0002");
        insert("content://media/external/images/media", "_data", photo.getPath(), "bucket_id", 77,
                "bucket_display_name", "Camera", "_size", 2048, "date_added", 1700000000, "date_modified", 1700000000);
        assertHas(get("image", ""), "<name>IMG_0002</name>");
    }

    @Test
    public void appsListed() throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.notes";
        pi.versionName = "2.1";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(context.getPackageManager()).installPackage(pi);
        assertHas(get("installedappinfo", ""), "<packagename>com.example.notes</packagename>", "<name>Notes</name>",
                "<versionname>2.1</versionname>");
    }

    @Test
    public void killStopsTheAppRatherThanOpeningIt() throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.notes";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        shadowOf(context.getPackageManager()).installPackage(pi);
        ComponentName main = new ComponentName(pi.packageName, pi.packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);

        String kill = send("<iq type=\"set\" id=\"8\"><query ns=\"installedappinfo\"><action>kill</action>"
                + "<installedappinfo><packagename>com.example.notes</packagename></installedappinfo></query></iq>");
        assertHas(kill, "<iq type=\"response\" id=\"8\">");
        assertNull(shadowOf((Application) context).getNextStartedActivity());
    }

    @Test
    public void deviceAndStorageInfo() throws Exception {
        assertHas(get("deviceinfo", ""), "<model>" + Build.MODEL + "</model>", "<sdk>" + Build.VERSION.SDK_INT + "</sdk>");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(sd, 1000, 400, 400);
        String storage = get("storageinfo", "");
        assertHas(storage, "<storageinfo>", "<sdtotal>", "<path>" + sd.getPath() + "</path>");
    }

    @Test
    public void unknownNamespaceAnswersError() throws Exception {
        assertHas(get("file", ""), "<iq type=\"error\" id=\"7\">",
                "<error ns=\"file\">UnsupportedOperationException:target type is unknow.</error>");
        assertHas(get("nosuchfamily", ""), "<iq type=\"error\" id=\"7\">",
                "<error>UnsupportedOperationException:target type is unknow.</error>");
    }

    @Test
    public void fileReadThroughFileStream() throws Exception {
        File file = new File(context.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello desktop".getBytes(StandardCharsets.UTF_8));
        }
        DaemonPeerExample.Session session = retry(() -> new DaemonPeerExample.Session(PORT));
        String bind = session.request("<iq type=\"set\" id=\"2\"><query ns=\"filestream\"><action>bind</action>"
                + "<port>17900</port></query></iq>");
        Matcher m = Pattern.compile("<port>(\\d+)</port>").matcher(bind);
        assertTrue(bind, m.find());
        int port = Integer.parseInt(m.group(1));
        String read = session.request("<iq type=\"get\" id=\"3\"><query ns=\"filestream\"><action>read</action>"
                + "<path>" + file.getPath() + "</path><port>" + port + "</port></query></iq>");
        assertHas(read, "<iq type=\"response\" id=\"3\">", "<length>13</length>");
        try (Socket data = new Socket(InetAddress.getLoopbackAddress(), port)) {
            data.setSoTimeout(10000);
            byte[] bytes = new byte[13];
            new DataInputStream(data.getInputStream()).readFully(bytes);
            assertEquals("hello desktop", new String(bytes, StandardCharsets.UTF_8));
        }
        session.close();
    }

    @Test
    public void folderWriteForNoInstalledAppAnswersError() throws Exception {
        String write = send("<iq type=\"set\" id=\"4\"><query ns=\"filestream\"><action>write</action>"
                + "<path>" + context.getFilesDir().getPath() + "</path></query></iq>");
        assertHas(write, "<iq type=\"error\" id=\"4\">", "package does not exist.");
    }

    @Test
    public void mmsServerClosedByUnbindEndsItsAcceptThread() throws Exception {
        DaemonPeerExample.Session session = retry(() -> new DaemonPeerExample.Session(PORT));
        assertHas(session.request("<iq type=\"set\" id=\"2\"><query ns=\"filestream\"><action>bindmms</action>"
                + "<port>17950</port></query></iq>"), "<port>");
        // unbindmms has no answer of its own: the request after it shows it was handled.
        session.request("<iq type=\"set\" id=\"3\"><query ns=\"filestream\"><action>unbindmms</action></query></iq>"
                + "<iq type=\"get\" id=\"4\"><query ns=\"deviceinfo\"></query></iq>");
        session.close();
        for (int i = 0; i < 50 && acceptThreadRunning(); i++) {
            Thread.sleep(100);
        }
        assertFalse(acceptThreadRunning());
    }

    private static boolean acceptThreadRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof FileStreamCmdManager.AcceptThread) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pagingParamKeepsLargeTotals() {
        BaseCmdTarget.CutParam param = BaseCmdTarget.CutParam.parse("4e20|3|a|64");
        assertEquals(20000, BaseCmdTarget.CutParam.parse(param.encode()).allCount);
    }

    @Test
    public void contactsPagedByCutParam() throws Exception {
        putContact("Ada Lovelace", "+15550100");
        putContact("Grace Hopper", "+15550101");
        putContact("Alan Turing", "+15550102");
        String pages = DaemonPeerExample.send(PORT,
                "<iq type=\"get\" id=\"9\"><query ns=\"contact\" param=\"0|0|0|2\"/></iq>", 2);
        // Each page carries the rule's packed param: all 3 contacts, page index, 2 pages, its size.
        Matcher m = Pattern.compile("param=\"([0-9a-f|]+)\">(.*?)</response>", Pattern.DOTALL).matcher(pages);
        int page = 0;
        while (m.find()) {
            BaseCmdTarget.CutParam param = BaseCmdTarget.CutParam.parse(m.group(1));
            int contacts = m.group(2).split("<contact ").length - 1;
            assertEquals(3, param.allCount);
            assertEquals(page, param.timeIndex);
            assertEquals(2, param.timeCount);
            assertEquals(page == 0 ? 2 : 1, param.oneCount);
            assertEquals(param.oneCount, contacts);
            page++;
        }
        assertEquals(2, page);
    }
}
