package com.obterio.app.recoverymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.R;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.prirara.remotetask.IRemoteTaskListener;
import com.prirara.remotetask.IRemoteTaskService;
import com.prirara.remotetask.Message;
import com.prirara.remotetask.Task;
import com.obterio.app.recoverymodule.service.AudioScanService;
import com.obterio.app.recoverymodule.service.FilesScanService;
import com.obterio.app.recoverymodule.service.PhotoScanService;
import com.obterio.app.recoverymodule.service.VideoScanService;
import com.obterio.app.recoverymodule.ui.activity.RecoveryActivity;
import com.obterio.app.recoverymodule.ui.activity.RecoveryAndroidDataPermissionActivity;
import com.obterio.app.recoverymodule.ui.fragment.AudioRecoveryFragment;
import com.obterio.app.recoverymodule.ui.fragment.BaseRecoveryFragment;
import com.obterio.app.recoverymodule.ui.fragment.FilesRecoveryFragment;
import com.obterio.app.recoverymodule.ui.fragment.RecoveryPhotoFragment;
import com.obterio.app.recoverymodule.ui.fragment.VideoRecoveryFragment;
import com.obterio.app.ui.fragment.RecycleBinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.androidstorage.FileSearchTask;
import app.scan.DateGroup;
import app.scan.ScanFileValue;

/**
 * The deep scan, opened from the recycle-bin tab: each tab lists the files of its kind found on
 * storage, and recovering a selection stops at the purchase page for an unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class DeepScanTest {

    public static File put(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** The user allowed all-files access (the tabs' storage check on Android 11 and later). */
    public static void grantAllFilesAccess() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("external");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Robolectric binds no service on its own: hand it the binder the service returns. The manifest
     * runs each scan service in its own process, so calls and messages cross as parcels here too.
     */
    static void serve(Class<? extends Service> clazz) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, clazz);
        Service service = Robolectric.buildService(clazz, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, clazz), acrossProcess(IRemoteTaskService.Stub.asInterface(service.onBind(intent))));
    }

    static IBinder acrossProcess(IRemoteTaskService remote) {
        return new IRemoteTaskService.Stub() {
            @Override public int addTask(Task task) throws RemoteException { return remote.addTask(copy(task, Task.CREATOR)); }
            @Override public int startTask(int id) throws RemoteException { return remote.startTask(id); }
            @Override public void pauseTask(int id) throws RemoteException { remote.pauseTask(id); }
            @Override public void resumeTask(int id) throws RemoteException { remote.resumeTask(id); }
            @Override public void stopTask(int id, boolean closed) throws RemoteException { remote.stopTask(id, closed); }
            @Override public void unregisterListener(int id) throws RemoteException { remote.unregisterListener(id); }
            @Override public void dispatchPrimitives(int i, long l, boolean b, float f, double d, String s) throws RemoteException { remote.dispatchPrimitives(i, l, b, f, d, s); }
            @Override public void registerListener(int id, IRemoteTaskListener listener) throws RemoteException {
                remote.registerListener(id, new IRemoteTaskListener.Stub() {
                    @Override public void onMessage(Message msg) throws RemoteException { listener.onMessage(copy(msg, Message.CREATOR)); }
                });
            }
        };
    }

    static <T extends Parcelable> T copy(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    public static void idleUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Set<String> listed(BaseRecoveryFragment tab) {
        Set<String> names = new HashSet<>();
        for (DateGroup group : tab.mBaseRecoveryModel.getShowMap().values()) {
            for (ScanFileValue value : group.subValueList) names.add(value.name);
        }
        return names;
    }

    @Test
    public void deepScanFromTheBinShowsEachFileInItsTabAndRecoverStopsAtThePurchasePage() throws Exception {
        put("Pictures/holiday.jpg", 20 * 1024);
        put("Movies/clip.mp4", 20 * 1024);
        put("Music/song.mp3", 20 * 1024);
        put("Download/report.pdf", 20 * 1024);
        grantAllFilesAccess();
        serve(PhotoScanService.class);
        serve(VideoScanService.class);
        serve(AudioScanService.class);
        serve(FilesScanService.class);

        // The bin tab, as the main screen's pager shows it; its deep-scan button opens the scan.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecycleBinFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.tvGoToDeepScan).performClick();
        // First the Android/data access screen; the user skips it and the scan opens.
        Intent access = shadowOf(host).getNextStartedActivity();
        assertEquals(RecoveryAndroidDataPermissionActivity.class.getName(), access.getComponent().getClassName());
        RecoveryAndroidDataPermissionActivity accessScreen =
                Robolectric.buildActivity(RecoveryAndroidDataPermissionActivity.class, access).setup().get();
        accessScreen.findViewById(R.id.btnToSkip).performClick();
        shadowOf(host).receiveResult(access, shadowOf(accessScreen).getResultCode(), shadowOf(accessScreen).getResultIntent());
        Intent open = shadowOf(host).getNextStartedActivity();
        assertNotNull("the deep scan did not open", open);
        assertEquals(RecoveryActivity.class.getName(), open.getComponent().getClassName());

        RecoveryActivity scan = Robolectric.buildActivity(RecoveryActivity.class, open).setup().get();
        Map<Class<?>, BaseRecoveryFragment> tabs = new HashMap<>();
        idleUntil(() -> {
            tabs.clear();
            for (Fragment f : scan.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseRecoveryFragment && ((BaseRecoveryFragment) f).mBaseRecoveryModel.isLoadDone()) {
                    tabs.put(f.getClass(), (BaseRecoveryFragment) f);
                }
            }
            return tabs.size() == 4;
        });
        assertEquals("every tab finishes its scan", 4, tabs.size());
        assertEquals(Set.of("holiday.jpg"), listed(tabs.get(RecoveryPhotoFragment.class)));
        assertEquals(Set.of("clip.mp4"), listed(tabs.get(VideoRecoveryFragment.class)));
        assertEquals(Set.of("song.mp3"), listed(tabs.get(AudioRecoveryFragment.class)));
        assertEquals(Set.of("report.pdf"), listed(tabs.get(FilesRecoveryFragment.class)));

        // The photo tab's list shows the date header and the photo; selecting it shows the panel.
        RecyclerView list = tabs.get(RecoveryPhotoFragment.class).getView().findViewById(R.id.rv_list);
        idleUntil(() -> list.getAdapter().getItemCount() >= 2 && list.findViewHolderForAdapterPosition(1) != null);
        // A second apart from the last tap, as a person taps (the list ignores double taps).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickview).performClick();
        idleUntil(() -> RecoveryActivity.Companion.getSelectFileInfo().getFileNumbers() == 1
                && scan.findViewById(R.id.send_panel).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.send_panel).getVisibility());

        // Recover, unpaid: the purchase page opens instead of the recovery.
        scan.findViewById(R.id.btn_send).performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().startsWith("com.cydalin.billing.ui.activity.Vip"));
    }

    @Test
    public void anAndroidDataFileWithoutExtensionIsSortedByItsHeader() throws Exception {
        File recording = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec_0001");
        Files.write(recording.toPath(), new byte[]{'R', 'I', 'F', 'F', 36, 0, 0, 0, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        DiskInfoAd item = new DiskInfoAd(recording.getParent(), -1, "", recording.getName(), recording.getPath(), 16, 1_000_000L);
        item.uriStr = recording.getPath();
        List<DiskInfoAd> audio = new ArrayList<>();
        new FileSearchTask(recording.getParent(), List.of(item),
                (path, photos, videos, audios, files, others) -> audio.addAll(audios)).run();
        assertEquals(1, audio.size());
        assertEquals(".wav", audio.get(0).ext);
    }
}
