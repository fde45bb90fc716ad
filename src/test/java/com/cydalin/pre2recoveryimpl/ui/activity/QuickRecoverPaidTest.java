package com.cydalin.pre2recoveryimpl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.R;
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig;
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * With a purchase (given by this test), recover in a preview asks for the save folder, then the
 * progress screen copies the file into it, writes the history and shows the success dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class QuickRecoverPaidTest {

    @After
    public void reset() throws Exception {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).setGooglePro(false);
        PreviewConfig.INSTANCE.clearConfig();
        for (Class<?> c : new Class<?>[]{RecoverHistoryDatabase.class, RecoverPathDatabase.class}) {
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            Object db = f.get(null);
            if (db != null) ((androidx.room.RoomDatabase) db).close();
            f.set(null, null);
        }
    }

    @Test
    public void recoverAsksForTheFolderThenCopiesAndRecordsTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> {
            RecoverPathDatabase.initInstance(app);
            RecoverHistoryDatabase.init(app);
        }).get();
        AccountManager.getInstance(app).setGooglePro(true);
        File trashed = new File(Environment.getExternalStorageDirectory(), "DCIM/.trashed/IMG_3.jpg");
        trashed.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(trashed)) {
            out.write(new byte[4096]);
        }
        DiskInfoAd photo = new DiskInfoAd(trashed.getPath(), 0, "jpg", trashed.getName(), trashed.getPath(), 4096, 1_000_000L);
        PreviewConfig.INSTANCE.setHistory(false).setFileList(List.of(photo)).setPosition(0).setFileType(0);

        PreviewPhotoActivity preview = Robolectric.buildActivity(PreviewPhotoActivity.class).setup().get();
        for (int i = 0; i < 60 && ((TextView) preview.findViewById(R.id.tv_name)).length() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        preview.findViewById(R.id.btn_recover).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog folders = ShadowDialog.getLatestDialog();
        assertNotNull("no save-folder dialog", folders.findViewById(R.id.dialog_rv_paths));
        folders.findViewById(R.id.dialog_btn_ok).performClick();
        Intent progress = Shadows.shadowOf(preview).getNextStartedActivity();
        assertEquals(RecoveryProgressActivity.class.getName(), progress.getComponent().getClassName());

        Robolectric.buildActivity(RecoveryProgressActivity.class, progress).setup();
        // Into the folder the dialog saved as the choice.
        File recovered = new File(Environment.getExternalStorageDirectory(), RecoverPathDatabase.getSavePath(app) + "/IMG_3.jpg");
        for (int i = 0; i < 60 && !RecoverHistoryDatabase.isPathInHistory(recovered.getPath()); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4096, recovered.length());
        assertTrue(RecoverHistoryDatabase.isPathInHistory(recovered.getPath()));
        assertNotNull("no success dialog", ShadowDialog.getLatestDialog().findViewById(R.id.dialog_success_title));
    }
}
