package com.obterio.app.recoverymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.obterio.app.recoverymodule.scan.RecoveryDataList;
import com.obterio.app.recoverymodule.scan.RecoveryDataLoadTask;
import com.obterio.app.recoverymodule.service.PhotoScanService;
import com.prirara.remotetask.IRemoteTaskListener;
import com.prirara.remotetask.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.recovery.scanstep.RecoveryLoadStep;
import app.recovery.scanstep.ScanTaskWrapper;

import static org.robolectric.Shadows.shadowOf;

/**
 * A scan service bound the way the deep-scan tabs bind it (ScanTaskWrapper over
 * IRemoteTaskService) runs the native scan over this machine's storage and streams what it finds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class ScanServiceTest {

    private static File put(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[4096]);
        return file;
    }

    @Test
    public void scanServiceReportsTheFilesOnStorage() throws Exception {
        File photo = put("Pictures/holiday.jpg");
        File trashed = put("Movies/.Trash/clip.mp4");
        File song = put("Music/song.mp3");
        File doc = put("Download/report.pdf");
        put("DCIM/Camera/camera.jpg");

        List<RecoveryDataList> batches = new CopyOnWriteArrayList<>();
        RecoveryDataLoadTask task = new RecoveryDataLoadTask(new RecoveryLoadStep(), RecoveryDataLoadTask.class);
        task.setClientListener(new IRemoteTaskListener.Stub() {
            @Override
            public void onMessage(Message msg) {
                batches.add((RecoveryDataList) msg.getValue());
            }
        });
        // Robolectric binds no service on its own: hand it the binder the service itself returns.
        android.content.Intent intent = new android.content.Intent(AppModuleApplication.sApplication, PhotoScanService.class);
        PhotoScanService service = Robolectric.buildService(PhotoScanService.class, intent).create().get();
        shadowOf(AppModuleApplication.sApplication).setComponentNameAndServiceForBindServiceForIntent(
                intent, new android.content.ComponentName(AppModuleApplication.sApplication, PhotoScanService.class),
                service.onBind(intent));
        ScanTaskWrapper wrapper = new ScanTaskWrapper(task);
        assertTrue(wrapper.bindScanService(AppModuleApplication.sApplication, PhotoScanService.class));

        long end = System.currentTimeMillis() + 20000;
        while (!wrapper.hasScanFinish() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the scan finishes", wrapper.hasScanFinish());

        Map<String, DiskInfoAd> found = new HashMap<>();
        for (RecoveryDataList batch : batches) {
            for (DiskInfoAd info : batch.data) {
                found.put(info.fullpath, info);
            }
        }
        // Without bSelectDCIM the camera folder is left out of the deep scan.
        assertEquals(4, found.size());
        assertEquals(0, found.get(photo.getPath()).type);
        assertEquals(".jpg", found.get(photo.getPath()).ext);
        assertEquals("holiday.jpg", found.get(photo.getPath()).name);
        assertEquals(4096, found.get(photo.getPath()).size);
        assertEquals(1, found.get(trashed.getPath()).type);
        assertEquals(2, found.get(song.getPath()).type);
        assertEquals(3, found.get(doc.getPath()).type);
        // The trash batch goes out first, before the walk of the storage.
        assertEquals(trashed.getPath(), batches.get(0).data.get(0).fullpath);
    }
}
