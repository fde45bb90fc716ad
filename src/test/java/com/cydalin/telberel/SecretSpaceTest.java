package com.cydalin.telberel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.camera.SecretUtil;
import com.cydalin.common.base.ui.adapter.MapFragmentAdapter;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.AlbumUtil;
import com.cydalin.telberel.ui.activity.TelbeRelAlbumActivity;
import com.cydalin.telberel.ui.activity.TelbeRelMainActivity;
import com.cydalin.telberel.ui.activity.TelbeRelManagePhotoActivity;
import com.cydalin.telberel.ui.activity.TelbeRelPwdConfirmActivity;
import com.cydalin.telberel.ui.activity.TelbeRelPwdSettingActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The secret space as the recovery tab and the settings screen reach it: the PIN set and checked,
 * photos and videos imported from the gallery into the tabs, one deleted and one exported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class SecretSpaceTest {
    private Application app;
    private FakeGalleryProvider gallery;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // RxAndroid keeps the first test's main looper; each test has its own.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        gallery = Robolectric.setupContentProvider(FakeGalleryProvider.class, MediaStore.AUTHORITY);
        // What the start screen does for the secret space.
        AlbumUtil.INSTANCE.setApplication(app);
        SecretUtil.INSTANCE.setApplication(app);
        waitFor(() -> SecretUtil.INSTANCE.getPathPhoto() != null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** SecretUtil keeps the first application it is given, AlbumUtil its last scan: each test starts them afresh. */
    @After
    public void tearDown() throws Exception {
        for (String name : new String[]{"mAlbumVideoMap", "mAlbumPhotoMap"}) {
            Field field = AlbumUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(AlbumUtil.INSTANCE)).clear();
        }
        RxAndroidPlugins.reset();
        Field scanned = AlbumUtil.class.getDeclaredField("mLongMillis");
        scanned.setAccessible(true);
        scanned.set(AlbumUtil.INSTANCE, 0L);
        for (String name : new String[]{"mApplication", "PATH_VIDEO", "PATH_PHOTO", "mPassword"}) {
            Field field = SecretUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(SecretUtil.INSTANCE, null);
        }
        for (String name : new String[]{"mSetVideo", "mSetPhoto"}) {
            Field field = SecretUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(SecretUtil.INSTANCE)).clear();
        }
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        waitFor(done, 10_000);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets the main looper and the app's worker threads run, up to the time given. */
    static void waitFor(BooleanSupplier done, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the host was asked to start, built from that intent. */
    private <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void type(Activity pin, String digits) {
        int[] ids = {R.id.et_pwd1, R.id.et_pwd2, R.id.et_pwd3, R.id.et_pwd4};
        for (int i = 0; i < 4; i++) {
            ((EditText) pin.findViewById(ids[i])).setText(digits.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinIsSetThenConfirmedAndAWrongOneRefused() throws Exception {
        // The settings screen's "PIN on".
        TelbeRelPwdSettingActivity.launch(host, 1);
        TelbeRelPwdSettingActivity setting = started(TelbeRelPwdSettingActivity.class).get();
        type(setting, "1234");
        assertEquals(app.getString(R.string.please_confirm_pin), setting.binding.tvPin.getText().toString());
        type(setting, "1234");
        assertEquals(View.VISIBLE, setting.binding.clSuccess.getVisibility());
        setting.binding.ivBack.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(SecretUtil.INSTANCE.hasPassword());

        // The recovery tab's entry with a PIN set.
        TelbeRelPwdConfirmActivity.launch(host, 100067);
        TelbeRelPwdConfirmActivity confirm = started(TelbeRelPwdConfirmActivity.class).get();
        type(confirm, "4321");
        assertFalse(confirm.isFinishing());
        assertEquals(View.VISIBLE, confirm.binding.tvToast.getVisibility());
        assertEquals(app.getString(R.string.password_match_failed), confirm.binding.tvToast.getText().toString());
        type(confirm, "1234");
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }

    static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** The page of the home screen's pager: 0 photos, 1 videos. */
    static View page(TelbeRelMainActivity home, int position) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.vp);
        MapFragmentAdapter adapter = (MapFragmentAdapter) pager.getAdapter();
        waitFor(() -> adapter.getFragmentItems().get(position).getView() != null);
        return adapter.getFragmentItems().get(position).getView();
    }

    private static int count(View page) {
        RecyclerView list = page.findViewById(R.id.recycler);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Opens the home screen as the recovery tab does (no PIN) and imports the gallery's files by copy. */
    private TelbeRelMainActivity importGallery(File photo, File video) throws Exception {
        TelbeRelMainActivity.launch(host);
        TelbeRelMainActivity home = started(TelbeRelMainActivity.class).get();
        View photoPage = page(home, 0);
        assertEquals(View.VISIBLE, photoPage.findViewById(R.id.iv_secret_space_add).getVisibility());

        // "+" on the empty page, then "Album" in the chooser.
        photoPage.findViewById(R.id.iv_secret_space_add).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.ll_album).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        TelbeRelAlbumActivity album = Robolectric.buildActivity(TelbeRelAlbumActivity.class, pick).setup().get();

        // Select all on the photo tab, then on the video tab.
        for (int tab = 0; tab < 2; tab++) {
            // The gallery is scanned at most once in 3 s, and the tab's retry comes 3 s after it
            // is shown: the user looks at the photos a while first.
            if (tab == 1) waitFor(() -> false, 3500);
            album.mViewPager.setCurrentItem(tab);
            View page = album.getMFragmentMap().get(tab).getView();
            RecyclerView list = page.findViewById(R.id.rv_data);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            page.findViewById(R.id.tv_select_all).performClick();
        }
        album.findViewById(R.id.btn_send).performClick();
        // First import: the dialog asks whether to move; "cancel" keeps the gallery's copies.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_cancel).performClick();
        waitFor(album::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());

        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, null);
        waitFor(() -> SecretUtil.INSTANCE.getPhotoValues().size() == 1 && SecretUtil.INSTANCE.getVideoValues().size() == 1);
        return home;
    }

    @Test
    public void galleryPhotosAndVideosAreImportedIntoTheTabs() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File photo = write(new File(camera, "beach.jpg"), 2048);
        File video = write(new File(camera, "party.mp4"), 4096);
        gallery.addImage(photo);
        gallery.addVideo(video);

        TelbeRelMainActivity home = importGallery(photo, video);
        View photoPage = page(home, 0);
        View videoPage = page(home, 1);
        waitFor(() -> count(photoPage) > 0 && count(videoPage) > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_add).getVisibility());
        assertTrue("copied, not moved", photo.exists() && video.exists());
        File kept = new File(SecretUtil.INSTANCE.getPhotoValues().iterator().next().path);
        assertEquals(new File(SecretUtil.INSTANCE.getPathPhoto()), kept.getParentFile());
        assertEquals(2048, kept.length());
    }

    @Test
    public void aGalleryPhotoWhoseTimeHasMillisecondsIsInTheAlbum() throws Exception {
        // The media store keeps the time in seconds, the file system in milliseconds.
        File photo = write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/cat.jpg"), 512);
        assertTrue(photo.setLastModified(1_700_000_000_250L));
        gallery.addImage(photo);
        AlbumUtil.INSTANCE.initSrcByCall(done -> { });
        assertTrue(AlbumUtil.INSTANCE.isInAlbum(photo.getPath(), photo.getName()));
    }

    /** Manage from the photo tab: select the first photo and press the given button. */
    private TelbeRelManagePhotoActivity manageFirstPhoto(TelbeRelMainActivity home, int button) throws Exception {
        page(home, 0).findViewById(R.id.tv_manage).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        TelbeRelManagePhotoActivity manage = Robolectric.buildActivity(TelbeRelManagePhotoActivity.class, intent).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_list);
        com.obterio.app.ScreenLayout.layOut(list, 1080, 1920);
        // Position 0 is the section's empty header; the first photo follows it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        manage.findViewById(button).performClick();
        return manage;
    }

    @Test
    public void onePhotoIsExportedToDcimAndOneDeleted() throws Exception {
        // Two photos already in the space.
        SecretUtil.INSTANCE.initSetSource();
        File first = write(new File(SecretUtil.INSTANCE.getPathPhoto(), "1700000000000_1.jpg"), 100);
        File second = write(new File(SecretUtil.INSTANCE.getPathPhoto(), "1700000000001_2.jpg"), 200);
        TelbeRelMainActivity.launch(host);
        TelbeRelMainActivity home = started(TelbeRelMainActivity.class).get();
        waitFor(() -> SecretUtil.INSTANCE.getPhotoValues().size() == 2);
        waitFor(() -> {
            try {
                return count(page(home, 0)) > 0;
            } catch (Exception e) {
                return false;
            }
        });

        TelbeRelManagePhotoActivity export = manageFirstPhoto(home, R.id.btn_download);
        waitFor(() -> export.findViewById(R.id.tv_toast).getVisibility() == View.VISIBLE);
        File[] exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Photos").listFiles();
        assertEquals(1, exported.length);
        assertTrue(exported[0].getName().startsWith("Photo_"));
        assertTrue("export keeps the secret copy", first.exists() && second.exists());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        assertEquals(Activity.RESULT_OK, shadowOf(export).getResultCode());

        TelbeRelManagePhotoActivity delete = manageFirstPhoto(home, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        waitFor(() -> !(first.exists() && second.exists()));
        assertEquals(1, SecretUtil.INSTANCE.getPhotoValues().size());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        assertTrue(delete.isFinishing());
    }
}
