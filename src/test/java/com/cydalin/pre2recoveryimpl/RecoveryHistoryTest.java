package com.cydalin.pre2recoveryimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.bean.HistoryType;
import com.cydalin.pre2recoveryimpl.bean.ProgressBean;
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.fileio.FileRecoverUtils;
import app.recover.db.RecoverHistoryEntity;
import app.recover.db.RecoverPathEntity;
import popup.HistoryFilterPopup;
import recovergroup.HistoryDateGroup;

/**
 * Quick recover's copy step and the recovery history behind it: the Room databases, the list by
 * date, the type filter and its popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class RecoveryHistoryTest {

    /** Room refuses queries on the main thread, as the app's callers know: run them off it. */
    private static <T> T offMain(Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    private static File mediaFile(String name, int size) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/.trashed");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static ProgressBean bean(File file, int type) {
        RecoverHistoryEntity source = new RecoverHistoryEntity(type, file.getName(), file.getPath());
        return new ProgressBean(source, false, type);
    }

    @After
    public void forgetDatabases() throws Exception {
        for (Class<?> c : new Class<?>[]{RecoverHistoryDatabase.class, RecoverPathDatabase.class}) {
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            Object db = f.get(null);
            if (db != null) {
                ((androidx.room.RoomDatabase) db).close();
            }
            f.set(null, null);
        }
    }

    @Test
    public void recoverCopiesIntoTheSaveFolderAndHistoryListsItByDateAndType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        offMain(() -> { RecoverPathDatabase.initInstance(app); RecoverHistoryDatabase.init(app); return null; });
        File photo = mediaFile("IMG_1.jpg", 2048);
        File video = mediaFile("VID_1.mp4", 4096);

        List<String> recovered = new ArrayList<>();
        FileRecoverUtils.RecoverCallback callback = new FileRecoverUtils.RecoverCallback() {
            @Override public void onSuccess(String recoverPath) { recovered.add(recoverPath); }
            @Override public void onFailure() { recovered.add("failed"); }
        };
        offMain(() -> {
            FileRecoverUtils.recoverToDefaultFolder(app, bean(photo, 0), callback);
            FileRecoverUtils.recoverToDefaultFolder(app, bean(video, 1), callback);
            // The same photo again: the first copy stays, the second gets a free name.
            FileRecoverUtils.recoverToDefaultFolder(app, bean(photo, 0), callback);
            return null;
        });

        File folder = new File(Environment.getExternalStorageDirectory(), RecoverPathDatabase.getPathDefault());
        assertEquals(List.of(new File(folder, "IMG_1.jpg").getPath(), new File(folder, "VID_1.mp4").getPath(),
                new File(folder, "IMG_1(1).jpg").getPath()), recovered);
        assertEquals(2048, new File(folder, "IMG_1(1).jpg").length());

        ArrayMap<String, HistoryDateGroup> all = RecoverHistoryDatabase.getHistoryHeaderMap();
        assertEquals(1, all.size());
        assertEquals(3, all.valueAt(0).subValueList.size());
        ArrayMap videos = RecoverHistoryDatabase.getHistoryByType(HistoryType.Videos.mType);
        assertEquals(1, ((HistoryDateGroup) videos.valueAt(0)).subValueList.size());
        assertEquals("VID_1.mp4", ((HistoryDateGroup) videos.valueAt(0)).subValueList.get(0).name);
        assertTrue(RecoverHistoryDatabase.getHistoryByType(HistoryType.Audios.mType).isEmpty());
        assertTrue(RecoverHistoryDatabase.isPathInHistory(new File(folder, "VID_1.mp4").getPath()));

        // The rows are in the Room table, not only in memory.
        List<RecoverHistoryEntity> rows = offMain(() -> RecoverHistoryDatabase.createDatabase(app).getDao().getAll());
        assertEquals(3, rows.size());
    }

    @Test
    public void pathTableStartsWithTheAppFolderAndTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        offMain(() -> { RecoverPathDatabase.initInstance(app); return null; });
        List<String> paths = new ArrayList<>();
        for (RecoverPathEntity e : RecoverPathDatabase.getInstance().getPathList()) {
            paths.add(e.path);
        }
        assertEquals(List.of("ObteRio", "DCIM"), paths);
        RecoverPathDatabase.setSavePath(app, "DCIM");
        assertEquals("DCIM", RecoverPathDatabase.getSavePath(app));
    }

    @Test
    public void filterPopupListsEveryTypeAndReportsTheTappedOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(host);
        host.setContentView(anchor);
        List<HistoryType> chosen = new ArrayList<>();
        HistoryFilterPopup popup = new HistoryFilterPopup(host, anchor, chosen::add, HistoryType.All);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = popup.getContentView().findViewById(R.id.rv_history);
        com.obterio.app.ScreenLayout.layOut(list, 400, 1000);
        assertEquals(HistoryType.values().length, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(List.of(HistoryType.Videos), chosen);
    }
}
