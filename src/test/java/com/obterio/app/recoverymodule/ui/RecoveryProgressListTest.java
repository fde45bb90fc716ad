package com.obterio.app.recoverymodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.recoverymodule.DeepScanTest;
import com.obterio.app.recoverymodule.bean.SelectFileInfo;
import com.obterio.app.recoverymodule.ui.activity.RecoveryProgressListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.scan.ScanFileValue;

/**
 * Recovering a deep-scan selection: unpaid, the list screen closes without touching the files;
 * paid, each file lands in the recovery folder under its own base name (documents keep their whole
 * name, other kinds take the extension the scan gave them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class RecoveryProgressListTest {

    private static ScanFileValue found(File file, String ext, int type) {
        return new ScanFileValue(file.getPath(), ext, file.getName(), file.lastModified() / 1000, file.length(), type, null);
    }

    private static RecoveryProgressListActivity recover(AppCompatActivity host, SelectFileInfo selection) {
        RecoveryProgressListActivity.Companion.start(host, selection, 10006, "DeepScan");
        Intent open = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(RecoveryProgressListActivity.class, open).setup().get();
    }

    /** The account is a singleton that outlives the test: take the purchase back. */
    @After
    public void unpaid() {
        AccountManager.getInstance(AppModuleApplication.sApplication).setGooglePro(false);
    }

    @Test
    public void recoveredFilesKeepTheirBaseNamesAndOnlyPaidUsersRecover() throws Exception {
        File photo = DeepScanTest.put("Pictures/IMG_2001.png", 20 * 1024);
        File doc = DeepScanTest.put("Download/Report.v2.PDF", 2 * 1024);
        SelectFileInfo selection = new SelectFileInfo();
        // The scan read the photo as a JPEG, and gives extensions in lower case.
        selection.addSelected(found(photo, ".jpg", 0));
        selection.addSelected(found(doc, ".pdf", 3));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // Unpaid: the screen closes at once and the files stay where they are.
        assertTrue(recover(host, selection).isFinishing());
        assertTrue(photo.exists() && doc.exists());

        // The test's own purchase.
        AccountManager.getInstance(host).setGooglePro(true);
        File folder = new File(Environment.getExternalStorageDirectory(), "ObteRio");
        // Another test's recovery may have left files in the folder.
        File[] left = folder.listFiles();
        for (int i = 0; left != null && i < left.length; i++) left[i].delete();
        recover(host, selection);
        DeepScanTest.idleUntil(() -> folder.list() != null && folder.list().length == 2);
        assertEquals(new HashSet<>(Arrays.asList("IMG_2001.jpg", "Report.v2.PDF")), new HashSet<>(Arrays.asList(folder.list())));
        // Files outside DCIM are moved, not copied.
        assertFalse(photo.exists());
    }
}
