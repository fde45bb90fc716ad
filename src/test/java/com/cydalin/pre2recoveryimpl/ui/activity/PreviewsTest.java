package com.cydalin.pre2recoveryimpl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.R;
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig;
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;
import com.cydalin.player.exo.audio.AudioPlayerView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.obterio.app.ScreenLayout;
import com.obterio.app.recoverymodule.DeepScanTest;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.obterio.app.ui.fragment.RecycleBinFragment;
import com.obterio.app.ui.fragment.SdcardFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Each preview of a recently deleted file opens the file it is started on (the list the tab puts
 * in PreviewConfig), and so does a preview opened after another; recovering from a preview
 * without a purchase stops at the purchase page.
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

    /** Taps the list row that shows this name and gives the screen it starts. */
    private static Intent tapRow(android.app.Activity screen, RecyclerView list, String name) {
        ScreenLayout.layOut(list, 1080, 2400);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_name);
            if (shown != null && name.contentEquals(shown.getText())) list.getChildAt(i).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    @After
    public void cleanUp() {
        for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
        PreviewConfig.INSTANCE.clearConfig();
        SdcardFragment.Companion.getMData().clear();
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).setGooglePro(false);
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

    @Test
    public void previewsOpenedAfterARecoveryTabPreviewShowTheTappedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> { RecoverPathDatabase.initInstance(app); RecoverHistoryDatabase.init(app); }).get();
        AccountManager.getInstance(app).setGooglePro(true);
        SdcardFragment recoveryTab = new SdcardFragment();
        SdcardFragment.Companion.getMData().addAll(List.of(placed("/sdcard/Pictures/.Trash/IMG_1.jpg", 0, 4096),
                placed("/sdcard/Pictures/.Trash/IMG_2.jpg", 0, 4096), placed("/sdcard/Movies/.Trash/VID_1.mp4", 1, 4096)));
        DeepScanTest.put("Music/.trash/song.mp3", 4096);
        DeepScanTest.put("Pictures/.trash/IMG_3.jpg", 4096);
        DeepScanTest.grantAllFilesAccess();

        // The Recovery tab's video preview, left with Back; then the bin's song, which pages past
        // the bin's photo of the same day.
        recoveryTab.openPreview(2, 1);
        Robolectric.buildActivity(PreviewVideoActivity.class).setup().get().onBackPressed();
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecycleBinFragment()).commitNow();
        DeepScanTest.idleUntil(() -> main.findViewById(R.id.iv_filter).getVisibility() == View.VISIBLE);
        PreviewAudioActivity song = Robolectric.buildActivity(PreviewAudioActivity.class,
                tapRow(main, main.findViewById(R.id.rv_list), "song.mp3")).setup().get();
        waitFor(() -> text(song, R.id.tv_name).length() > 0);
        assertEquals("song.mp3", text(song, R.id.tv_name));
        for (Runnable page : new Runnable[]{song::showNextPage, song::showPreviousPage}) {
            int toasts = ShadowToast.shownToastCount();
            page.run();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("song.mp3", text(song, R.id.tv_name));
        }

        // The Recovery tab's IMG_2 recovered; the success dialog's View opens the history above it.
        recoveryTab.openPreview(1, 0);
        PreviewPhotoActivity photo = Robolectric.buildActivity(PreviewPhotoActivity.class).setup().get();
        waitFor(() -> text(photo, R.id.tv_name).length() > 0);
        photo.findViewById(R.id.btn_recover).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        RecoveryProgressActivity progress = Robolectric.buildActivity(RecoveryProgressActivity.class,
                Shadows.shadowOf(photo).getNextStartedActivity()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_success_title) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                Shadows.shadowOf(progress).getNextStartedActivity()).setup().get();
        PreviewPhotoActivity recovered = Robolectric.buildActivity(PreviewPhotoActivity.class,
                tapRow(history, history.findViewById(R.id.rv_history), "IMG_2.jpg")).setup().get();
        waitFor(() -> text(recovered, R.id.tv_history_path).length() > 0);
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), RecoverPathDatabase.getSavePath(app) + "/IMG_2.jpg");
        assertEquals(saved.getPath(), text(recovered, R.id.tv_history_path));
        recovered.findViewById(R.id.iv_share).performClick();
        Intent shared = Shadows.shadowOf(recovered).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", saved),
                shared.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
