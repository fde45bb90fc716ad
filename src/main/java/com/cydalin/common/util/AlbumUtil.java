/*
 * Keeps an in-memory index of the device's MediaStore photos and videos so callers can ask whether
 * a file is already in the album. Scans run on one background thread. initSrc rescans both kinds
 * when storage access is granted and reports through the callback; it skips a scan while one is
 * running or within three seconds of one that found data. Entries are grouped by display name, and
 * isInAlbum matches by size, name and modification time. setApplication must be called before
 * scanning or checking permissions.
 */
package com.cydalin.common.util;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cydalin.common.bean.AlbumDataBean;

import app.dialog.ObjectCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * <div>
 * <span>说明:</span>
 * <br/>内存相册管理类
 * </div>
 */
public enum AlbumUtil {
    INSTANCE;

    /**
     * One thread, so scans queued by initSrc and initPhotos run one after another and the
     * callbacks run on it.
     */
    public static ExecutorService MyExecutorService = ExecutorFactory.newFixedThreadPool(1, "RecentlyUtil");

    /**
     * True only while initSrcByCall is scanning, so overlapping calls skip.
     */
    private boolean mIsInit = false;

    /**
     * Display name to every entry with that name; files in different folders that share a name
     * share one list.
     */
    private final Map<String, List<AlbumDataBean>> mAlbumVideoMap = new ConcurrentHashMap<>();
    private final Map<String, List<AlbumDataBean>> mAlbumPhotoMap = new ConcurrentHashMap<>();
    private Application mApplication;
    /**
     * When the last initSrcByCall scan that left data finished; 0 until then.
     */
    private long mLongMillis;

    /**
     * Copies into a new list, so callers get a snapshot that later scans don't change.
     */
    private Collection<AlbumDataBean> collectionList2collection(Collection<List<AlbumDataBean>> collection) {
        List<AlbumDataBean> list = new ArrayList<>();
        for (List<AlbumDataBean> lists : collection) {
            list.addAll(lists);
        }
        return list;
    }

    public Collection<AlbumDataBean> getAlbumPhotoValues() {
        return collectionList2collection(mAlbumPhotoMap.values());
    }

    public Collection<AlbumDataBean> getAlbumVideoValues() {
        return collectionList2collection(mAlbumVideoMap.values());
    }

    private AlbumDataBean getAlbumDataBean(Cursor cursor, String[] projection, boolean isVideoType) {

        // Columns are read in projection order: path, display name, size, modified date; the date
        // arrives in seconds and is kept in milliseconds, so 5 becomes 5000.
        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
        long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));
        long date = cursor.getLong(cursor.getColumnIndexOrThrow(projection[3])) * 1000L;
        return new AlbumDataBean(filePath, name, fileSize, date, isVideoType);
    }

    private void initPhotos() {

        // Cleared before the query, so lookups made during a scan see only the rows added so far.
        mAlbumPhotoMap.clear();

        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        final String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED
        };

        // The cursor is closed automatically; a null cursor or any error is caught and printed,
        // and the rows read so far are kept.
        try (Cursor c = mApplication.getContentResolver().query(contentUri, projection, null, null, null)) {
            while (c.moveToNext()) {
                mapPutBeanByKey(mAlbumPhotoMap, getAlbumDataBean(c, projection, false));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initVideos() {

        mAlbumVideoMap.clear();
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        final String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED
        };

        try (Cursor c = mApplication.getContentResolver().query(contentUri, projection, null, null, null)) {

            while (c.moveToNext()) {
                mapPutBeanByKey(mAlbumVideoMap, getAlbumDataBean(c, projection, true));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private boolean isEmptyData() {
        return mAlbumPhotoMap.size() == 0 && mAlbumVideoMap.size() == 0;
    }

    /**
     * A name match alone counts as present when the path is missing or is a directory. Otherwise a
     * stored entry must match length, name and modified time to the second.
     */
    private boolean isInMap(Map<String, List<AlbumDataBean>> map, String filePath, String name) {
        if (map.containsKey(name)) {
            List<AlbumDataBean> albumDataBeans = map.get(name);
            // A name whose list is null or empty counts as absent.
            if (albumDataBeans == null) {
                return false;
            } else if (albumDataBeans.size() == 0) {
                return false;
            } else {
                File file = new File(filePath);
                if (isNotFile(file)) {
                    return true;
                }
                for (AlbumDataBean albumDataBean : albumDataBeans) {
                    if (isSameFile(file, albumDataBean)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isNotFile(File file) {
        return file == null || !file.exists() || file.isDirectory();
    }

    private boolean isSameFile(File file, AlbumDataBean bean) {
        // Times are compared in whole seconds, because the stored date came in seconds:
        // lastModified 12,345 ms and a stored 12,000 ms both give 12.
        return file.length() == bean.size && file.getName().equals(bean.name) && file.lastModified() / 1000L == bean.date / 1000L;
    }

    private boolean isStoragePermissionGranted() {

        // Below M, storage access is granted at install. From R, all-files access is required; in
        // between, both read and write permissions are needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (mApplication == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return ContextCompat.checkSelfPermission(mApplication, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mApplication, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            } else {
                return Environment.isExternalStorageManager();
            }
        }
    }

    private void mapPutBeanByKey(Map<String, List<AlbumDataBean>> map, AlbumDataBean bean) {
        try {
            if (bean == null || map == null) return;
            // Beans without a display name are dropped, since they would have no key.
            if (TextUtils.isEmpty(bean.name)) return;

            List<AlbumDataBean> albumDataBeanList = map.get(bean.name);
            if (albumDataBeanList != null) {
                albumDataBeanList.add(bean);
            } else {
                // CopyOnWriteArrayList lets readers iterate a list while a scan appends to it.
                List<AlbumDataBean> list = new CopyOnWriteArrayList<>();
                list.add(bean);
                map.put(bean.name, list);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private boolean needNotToScanAlbum() {
        long s = System.currentTimeMillis();
        // For example, a scan that found data 2,000 ms ago blocks the next one; after 3,000 ms a
        // new scan runs.
        return mIsInit || s - mLongMillis < 3000L;
    }

    public void setApplication(Application application) {
        this.mApplication = application;
    }

    /**
     * Rescans photos only, with no permission check or throttling, and always reports true.
     */
    public void initPhotos(ObjectCallback objectCallback) {
        MyExecutorService.execute(() -> {
            initPhotos();
            objectCallback.onValue(true);
        });
    }

    public void initSrc(ObjectCallback objectCallback) {
        MyExecutorService.execute(() -> initSrcByCall(objectCallback));
    }

    /**
     * Runs on the caller's thread. The callback gets false when the scan is skipped and true
     * otherwise, even when missing permission meant nothing was refreshed.
     */
    public void initSrcByCall(ObjectCallback objectCallback) {
        if (needNotToScanAlbum()) {
            objectCallback.onValue(false);
            return;
        }

        mIsInit = true;

        if (isStoragePermissionGranted()) {
            initPhotos();
            initVideos();
        }

        mIsInit = false;
        // Only a scan that found data starts the three-second window, so after an empty result the
        // next call scans at once.
        if (!isEmptyData()) {
            mLongMillis = System.currentTimeMillis();
        }

        objectCallback.onValue(true);
    }

    public boolean isInAlbum(String path, String name) {
        // A null path or name counts as present, and an empty index counts as absent.
        if (path == null || name == null) return true;

        if (isEmptyData()) return false;
        boolean b = isInMap(mAlbumPhotoMap, path, name);
        if (b) {
            return true;
        }
        return isInMap(mAlbumVideoMap, path, name);
    }

    public void removeDataBean(AlbumDataBean bean) {
        // Removes every entry with the bean's name from both maps, not only this bean.
        mAlbumVideoMap.remove(bean.name);
        mAlbumPhotoMap.remove(bean.name);
    }

}
