package com.cydalin.pre2recoveryimpl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.R;
import com.cydalin.pre2recoveryimpl.bean.HistoryType;
import com.cydalin.pre2recoveryimpl.bean.ProgressBean;
import com.cydalin.pre2recoveryimpl.preview.FileGroup;
import com.cydalin.pre2recoveryimpl.preview.HistoryPreviewConfig;
import com.cydalin.pre2recoveryimpl.preview.PreviewImpl;
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.fileio.FileRecoverUtils;
import app.recover.db.RecoverHistoryEntity;

/** The recovery history lists what was recovered, filters it by type and opens an entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class HistoryActivityTest {

    private static <T> T offMain(Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    private static File trashed(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/.trashed");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        return file;
    }

    @After
    public void forgetDatabases() throws Exception {
        HistoryPreviewConfig.INSTANCE.clearConfig();
        for (Class<?> c : new Class<?>[]{RecoverHistoryDatabase.class, RecoverPathDatabase.class}) {
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            Object db = f.get(null);
            if (db != null) ((androidx.room.RoomDatabase) db).close();
            f.set(null, null);
        }
    }

    private static List<String> shownNames(RecyclerView list) {
        com.obterio.app.ScreenLayout.layOut(list, 1080, 2400);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void listsFiltersAndOpensRecoveredFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        offMain(() -> { RecoverPathDatabase.initInstance(app); RecoverHistoryDatabase.init(app); return null; });
        FileRecoverUtils.RecoverCallback done = new FileRecoverUtils.RecoverCallback() {
            @Override public void onSuccess(String recoverPath) { }
            @Override public void onFailure() { }
        };
        File photo = trashed("IMG_9.jpg");
        File video = trashed("VID_9.mp4");
        offMain(() -> {
            FileRecoverUtils.recoverToDefaultFolder(app, new ProgressBean(new RecoverHistoryEntity(0, photo.getName(), photo.getPath()), false, 0), done);
            FileRecoverUtils.recoverToDefaultFolder(app, new ProgressBean(new RecoverHistoryEntity(1, video.getName(), video.getPath()), false, 1), done);
            return null;
        });

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_history);
        List<String> all = shownNames(list);
        assertEquals(2, all.size());
        assertTrue(all.containsAll(List.of("IMG_9.jpg", "VID_9.mp4")));

        // The type the filter popup reports.
        activity.loadHistoryByType(HistoryType.Videos);
        assertEquals(List.of("VID_9.mp4"), shownNames(list));
        activity.loadHistoryByType(HistoryType.Photos);
        assertEquals(List.of("IMG_9.jpg"), shownNames(list));

        // Tapping the photo opens it in the photo preview, in history mode.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_name) != null) list.getChildAt(i).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertEquals(PreviewPhotoActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(HistoryPreviewConfig.INSTANCE.getHistory());
        assertTrue(HistoryPreviewConfig.INSTANCE.getPhotoPreviewImpl().getCurrentBeanItem().iPreviewGetFilePath().endsWith("IMG_9.jpg"));
    }

    /** A history key with no group is stepped over, forwards and backwards. */
    @Test
    public void historyPreviewStepsOverAKeyWithoutAGroup() throws Exception {
        RecoverHistoryEntity photo = new RecoverHistoryEntity(0, "IMG_1.jpg", "/sdcard/IMG_1.jpg");
        HistoryPreviewConfig.INSTANCE.setFileMap(Map.<String, FileGroup>of("b", () -> List.of(photo)));
        HistoryPreviewConfig.INSTANCE.setKeyList(List.of("a", "b"));
        HistoryPreviewConfig.INSTANCE.setSection(0).setPosition(0).setFileType(0);
        PreviewImpl impl = HistoryPreviewConfig.INSTANCE.getPhotoPreviewImpl();
        ExecutorService run = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });
        assertSame(photo, run.submit(impl::getCurrentBeanItem).get(5, TimeUnit.SECONDS));
        assertNull(run.submit(impl::getLastBeanItem).get(5, TimeUnit.SECONDS));
    }
}
