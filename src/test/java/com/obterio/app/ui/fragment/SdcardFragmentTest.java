package com.obterio.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The recovery tab: its scan lists the photos and videos placed in trash folders, and quick
 * recover of one stops at the purchase page for an unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    private static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File("target").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/" + name)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void listsPlacedPhotosAndVideosThenQuickRecoverStopsAtThePurchasePage() throws Exception {
        File photo = put("/sdcard/DCIM/.trashed_tab_test/IMG_7.jpg", 4096, 1_000_000L);
        File video = put("/sdcard/Movies/.Trash_tab_test/VID_7.mp4", 8192, 2_000_000L);
        grantAllFilesAccess();
        // The splash readies the album and secret-space sources the list is filtered by.
        RecentlyUtil.INSTANCE.asyncInitAlbumSecret();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        showTab(host);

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
        if (System.getProperty("shots") != null) shot(host.getWindow().getDecorView(), "tab.png");

        // Quick recover on the first item: no purchase, so the purchase page opens (request 161).
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        first.itemView.findViewById(R.id.btn_recovery).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().startsWith("com.cydalin.billing.ui.activity.Vip"));
    }
}
