/*
 * Keeps the user's chosen save folder name and an in-memory list of known save folders backed by
 * the recover_path_entity table. One shared instance lives in mInstance. initInstance creates it
 * and loads the list on the caller's thread, while getOrCreateInstance loads it on a global
 * executor. addPath and removePath update the list and hand the table write to the executor, where
 * insertPath and deletePath bring mPathList back in line with the stored rows. setSavePath writes
 * the preference and then registers the folder through addPath, and it does nothing until an
 * instance exists.
 */
package com.cydalin.pre2recoveryimpl.room;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.AppExecutors;
import com.cydalin.common.util.SpUtils2;

import java.util.ArrayList;
import java.util.List;

import app.recover.db.RecoverPathDao;
import app.recover.db.RecoverPathEntity;

public abstract class RecoverPathDatabase extends RoomDatabase {
    private static final String KEY_SAVE_PATH = "RecoverSavePath";
    /**
     * Volatile so the double-checked creation in initInstance and getOrCreateInstance publishes a
     * fully built instance.
     */
    private static volatile RecoverPathDatabase mInstance;
    /**
     * Rewritten under this in addPath, loadPathList and insertPath; getPathList returns this same
     * list, not a copy.
     */
    private final List<RecoverPathEntity> mPathList = new ArrayList<>();

    private static final String PATH_DEFAULT = "ObteRio"; // 默认保存文件夹名称
    private static final String PATH_PHONE_ALBUM = "DCIM"; // 手机相册保存文件夹名称

    public abstract RecoverPathDao getDao();

    public static void initInstance(Context context) {
        if (mInstance != null) {
            return;
        }
        // A null context falls back to the application; if that is also null, no instance is
        // created and the method returns quietly.
        if (context == null) {
            context = AppModuleApplication.sApplication;
        }
        if (context == null) {
            return;
        }
        synchronized (RecoverPathDatabase.class) {
            if (mInstance == null) {
                mInstance = buildDatabase(context);
                // The list is loaded before the lock is released, so when initInstance returns
                // mPathList is filled; the queries run on the calling thread.
                mInstance.loadPathList();
            }
        }
    }

    public static RecoverPathDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(),
                RecoverPathDatabase.class, "db_recover_path").build();
    }

    public static String getSavePath(Context context) {
        // PATH_DEFAULT is passed as the fallback value for the stored key.
        SpUtils2 sp = SpUtils2.getInstance(context);
        return sp.getString(KEY_SAVE_PATH, PATH_DEFAULT);
    }

    public static RecoverPathDatabase getOrCreateInstance() {
        Application app = AppModuleApplication.sApplication;
        // Returns null while neither an instance nor the application exists.
        if (mInstance == null && app != null) {
            synchronized (RecoverPathDatabase.class) {
                if (mInstance == null) {
                    mInstance = buildDatabase(app);
                    // The instance is returned before its list is loaded, so getPathList may be
                    // empty until this task finishes.
                    AppExecutors.executeGlobal(() -> {
                        RecoverPathDatabase db = RecoverPathDatabase.getCurrentInstance();
                        if (db != null) {
                            RecoverPathDatabase.reloadPaths(db);
                        }
                    });
                }
            }
        }
        return mInstance;
    }

    public static RecoverPathDatabase getCurrentInstance() {
        return mInstance;
    }

    public static void setSavePath(Context context, String newPath) {
        // Without a context or an instance nothing is stored, not even the preference.
        if (context == null || mInstance == null) {
            return;
        }
        // A null or empty name becomes PATH_DEFAULT; for example, setSavePath(ctx, "") saves and
        // registers the default folder.
        if (newPath == null || newPath.length() == 0) {
            newPath = PATH_DEFAULT;
        }
        SpUtils2 sp = SpUtils2.getInstance(context);
        sp.putString(KEY_SAVE_PATH, newPath);
        mInstance.addPath(newPath);
    }

    public synchronized void addPath(String path) {
        // Duplicates are matched by exact path text, and a match leaves both the list and the
        // table unchanged.
        for (RecoverPathEntity item : mPathList) {
            if (item.path.equals(path)) {
                // 重复
                return;
            }
        }
        RecoverPathEntity pathEntity = new RecoverPathEntity(path);
        // The new entry shows in the list at once; the background insertPath later replaces the
        // whole list with rows read back from the table.
        mPathList.add(pathEntity);
        AppExecutors.executeGlobal(() -> {
            insertPath(pathEntity);
        });
    }

    public void removePath(RecoverPathEntity pathEntity) {
        // Deletion runs on the executor, and the entity leaves mPathList only after the table
        // delete returns.
        AppExecutors.executeGlobal(() -> {
            deletePath(pathEntity);
        });
    }

    public static RecoverPathDatabase getInstance() {
        return mInstance;
    }

    public List<RecoverPathEntity> getPathList() {
        return mPathList;
    }

    public static String getPathDefault() {
        return PATH_DEFAULT;
    }

    public static void reloadPaths(RecoverPathDatabase instance) {
        instance.loadPathList();
    }

    public final void loadPathList() {
        // Reads through mInstance's DAO, so nothing loads while the shared instance is unset.
        if (mInstance == null) {
            return;
        }
        RecoverPathDao pathDao = mInstance.getDao();
        List<RecoverPathEntity> pathList = pathDao.getAll();
        long now = System.currentTimeMillis();
        // An empty table is seeded with PATH_DEFAULT at now and PATH_PHONE_ALBUM at now + 10, so
        // their createTime values differ; with now = 1000 they get 1000 and 1010, and the same two
        // rows become the list.
        if (pathList == null || pathList.size() == 0) {
            pathList = new ArrayList<>();
            pathList.add(new RecoverPathEntity(PATH_DEFAULT, now));
            pathList.add(new RecoverPathEntity(PATH_PHONE_ALBUM, now + 10));
            pathDao.insertList(pathList);
        }
        // The DAO work runs outside the lock, and only the clear-and-refill of mPathList is done
        // under it.
        synchronized (this) {
            mPathList.clear();
            mPathList.addAll(pathList);
        }
    }

    public final void insertPath(RecoverPathEntity pathEntity) {
        getDao().insert(pathEntity);
        // Rows are read back after the insert so the list mirrors what the table stores.
        List<RecoverPathEntity> rows = getDao().getAll();
        synchronized (this) {
            if (!mPathList.isEmpty()) {
                mPathList.remove(mPathList.size() - 1);
            }
            mPathList.clear();
            mPathList.addAll(rows);
        }
    }

    public final void deletePath(RecoverPathEntity pathEntity) {
        try {
            getDao().delete(pathEntity);
            mPathList.remove(pathEntity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
