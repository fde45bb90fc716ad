package com.cydalin.pre2recoveryimpl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.R;
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig;
import com.cydalin.player.exo.audio.AudioPlayerView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each preview of a recently deleted file opens the file it is started on (the list the tab puts
 * in PreviewConfig); recovering from a preview without a purchase stops at the purchase page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class PreviewsTest {
    private final List<File> made = new ArrayList<>();

    private DiskInfoAd placed(String path, int type, int size) throws Exception {
        File file = new File(path);
        List<File> dirs = new ArrayList<>();
        for (File d = file.getParentFile(); d != null && !d.exists(); d = d.getParentFile()) dirs.add(0, d);
        file.getParentFile().mkdirs();
        made.addAll(dirs);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        made.add(file);
        String ext = path.substring(path.lastIndexOf('.') + 1);
        return new DiskInfoAd(path, type, ext, file.getName(), path, size, 1_000_000L);
    }

    /** As the tab does before it starts a preview. */
    private static void openPreviewOn(DiskInfoAd file, int type) {
        PreviewConfig.INSTANCE.setHistory(false).setFileList(List.of(file)).setPosition(0).setFileType(type);
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void cleanUp() {
        for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
        PreviewConfig.INSTANCE.clearConfig();
    }

    @Test
    public void photoPreviewShowsThePlacedPhotoAndRecoverStopsAtThePurchasePage() throws Exception {
        DiskInfoAd photo = placed("/sdcard/DCIM/.trashed_preview_test/IMG_5.jpg", 0, 4096);
        openPreviewOn(photo, 0);
        Intent intent = new Intent().putExtra("preview_source", "RecentlyDeleted");
        PreviewPhotoActivity activity = Robolectric.buildActivity(PreviewPhotoActivity.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.tv_name).length() > 0);

        assertEquals("IMG_5.jpg", text(activity, R.id.tv_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.watermark).getVisibility());

        activity.findViewById(R.id.btn_recover).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().startsWith("com.cydalin.billing.ui.activity.Vip"));
    }

    @Test
    public void audioPreviewLoadsThePlacedRecording() throws Exception {
        DiskInfoAd audio = placed("/sdcard/Music/.trashed_preview_test/REC_5.mp3", 2, 4096);
        openPreviewOn(audio, 2);
        PreviewAudioActivity activity = Robolectric.buildActivity(PreviewAudioActivity.class).setup().get();
        AudioPlayerView playerView = activity.findViewById(R.id.player_view);
        waitFor(() -> playerView.getPlayer() != null && playerView.getPlayer().getCurrentMediaItem() != null);

        Player player = playerView.getPlayer();
        assertNotNull("no player", player);
        MediaItem item = player.getCurrentMediaItem();
        assertNotNull("no media item loaded", item);
        assertEquals(audio.fullpath, item.localConfiguration.uri.getPath());
        assertEquals("REC_5.mp3", text(activity, R.id.tv_name));
    }

    @Test
    public void videoPreviewPlaysThePlacedVideo() throws Exception {
        DiskInfoAd video = placed("/sdcard/Movies/.Trash_preview_test/VID_5.mp4", 1, 4096);
        openPreviewOn(video, 1);
        PreviewVideoActivity activity = Robolectric.buildActivity(PreviewVideoActivity.class).setup().get();
        waitFor(() -> activity.mPlayer != null && activity.mPlayer.getCurrentMediaItem() != null);

        assertNotNull("no media item loaded", activity.mPlayer.getCurrentMediaItem());
        assertEquals(video.fullpath, activity.mPlayer.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertEquals(video.fullpath, activity.iPreviewBean.iPreviewGetFilePath());
    }
}
