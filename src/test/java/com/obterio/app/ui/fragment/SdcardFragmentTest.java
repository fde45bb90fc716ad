package com.obterio.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.R;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.obterio.app.ui.adapter.RecentlyDeletedAdapter;
import com.obterio.app.utils.RecentlyUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The recovery tab: its scan lists the photos and videos placed in trash folders, its filter
 * narrows the list to one type, quick recover stops at the purchase page for an unpaid user, and
 * its entries open the deep scan and contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class SdcardFragmentTest {
    private final List<File> made = new ArrayList<>();

    private File put(String path, int size, long time) throws Exception {
        File file = new File(path);
        List<File> dirs = new ArrayList<>();
        for (File d = file.getParentFile(); d != null && !d.exists(); d = d.getParentFile()) dirs.add(0, d);
        file.getParentFile().mkdirs();
        made.addAll(dirs);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(time);
        made.add(file);
        return file;
    }

    @After
    public void cleanUp() {
        for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
        RecentlyUtil.INSTANCE.clearData();
        SdcardFragment.Companion.getMData().clear();
    }

    /** Starts the tab in a host screen, the way the main screen's pager shows it. */
    private SdcardFragment showTab(AppCompatActivity host) throws Exception {
        SdcardFragment fragment = new SdcardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_recently);
        for (int i = 0; i < 100 && (list.getAdapter() == null || ((RecentlyDeletedAdapter) list.getAdapter()).getData().size() < 2); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    /** The user allowed all-files access (the tab's storage check on Android 11 and later). */
    static void grantAllFilesAccess() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("external");
        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }


    @Test
    public void listsPlacedPhotosAndVideosThenQuickRecoverStopsAtThePurchasePage() throws Exception {
        File photo = put("/sdcard/DCIM/.trashed_tab_test/IMG_7.jpg", 4096, 1_000_000L);
        File video = put("/sdcard/Movies/.Trash_tab_test/VID_7.mp4", 8192, 2_000_000L);
        grantAllFilesAccess();
        // The splash readies the album and secret-space sources the list is filtered by.
        RecentlyUtil.INSTANCE.asyncInitAlbumSecret();
        Boolean[] ready = RecentlyUtil.getAlbumFinishedFlags(RecentlyUtil.INSTANCE);
        for (int i = 0; i < 100 && !(ready[0] && ready[1]); i++) Thread.sleep(50);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SdcardFragment tab = showTab(host);

        RecyclerView list = host.findViewById(R.id.rv_recently);
        // The two files, then the list's blank trailing slot.
        assertEquals(2, ((RecentlyDeletedAdapter) list.getAdapter()).getData().size());
        assertEquals(3, list.getAdapter().getItemCount());
        Set<String> listed = new HashSet<>();
        for (DiskInfoAd d : SdcardFragment.Companion.getMData()) listed.add(d.fullpath + ":" + d.type);
        assertEquals(Set.of(photo.getPath() + ":0", video.getPath() + ":1"), listed);
        assertEquals(View.GONE, host.findViewById(R.id.ll_empty).getVisibility());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);

        // The filter popup: choosing Videos leaves only the video, and the filter icon shows it is on.
        host.findViewById(R.id.iv_filter).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_item_videos).performClick();
        for (int i = 0; i < 100 && SdcardFragment.Companion.getMData().size() != 1; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(video.getPath(), SdcardFragment.Companion.getMData().get(0).fullpath);
        assertEquals(1, ((RecentlyDeletedAdapter) list.getAdapter()).getData().size());
        assertTrue(host.findViewById(R.id.iv_filter).isSelected());

        // Quick recover on the first item: no purchase, so the purchase page opens (request 161).
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        first.itemView.findViewById(R.id.btn_recovery).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().startsWith("com.cydalin.billing.ui.activity.Vip"));

        // The tab's other entries: deep scan of photos, and contacts.
        host.findViewById(R.id.cl_photo).performClick();
        started = Shadows.shadowOf(host).getNextStartedActivity();
        // First the Android/data access screen; once it answers OK, the deep scan opens.
        assertEquals("com.obterio.app.recoverymodule.ui.activity.RecoveryAndroidDataPermissionActivity", started.getComponent().getClassName());
        tab.onActivityResult(900100 /* AndroidDataScanner.REQUEST_CODE_CHOOSE_DIR_DATA */, android.app.Activity.RESULT_OK, null);
        started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("com.obterio.app.recoverymodule.ui.activity.RecoveryActivity", started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));
        host.findViewById(R.id.cl_contact).performClick();
        assertEquals("com.cydalin.contact.ui.activity.ContactActivity", Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
