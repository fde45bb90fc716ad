package com.cydalin.pre2recoveryimpl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;
import android.os.Looper;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.preview.HistoryPreviewConfig;
import com.google.android.exoplayer2.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.recover.db.RecoverHistoryEntity;

/**
 * The history's video preview plays the entry it is opened on (it used to skip the base
 * initData, so nothing was ever loaded).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class PreviewVideoHistoryTest {

    @Test
    public void opensTheRecoveredVideoInThePlayer() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "ObteRio/VID_2.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        HistoryPreviewConfig.INSTANCE.clearConfig();
        HistoryPreviewConfig.INSTANCE.setHistory(true).setFileType(1).setPosition(0)
                .setFileList(List.of(new RecoverHistoryEntity(1, video.getName(), video.getPath())));

        PreviewVideoHistoryActivity activity = Robolectric.buildActivity(PreviewVideoHistoryActivity.class).setup().get();
        MediaItem item = null;
        for (int i = 0; i < 50 && item == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            item = activity.mPlayer == null ? null : activity.mPlayer.getCurrentMediaItem();
            if (item == null) Thread.sleep(100);
        }
        assertNotNull("no media item loaded", item);
        assertEquals(video.getPath(), item.localConfiguration.uri.getPath());
        assertEquals(video.getPath(), activity.iPreviewBean.iPreviewGetFilePath());
    }
}
