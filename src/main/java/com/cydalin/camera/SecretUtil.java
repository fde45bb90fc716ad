/*
 * Keeps media in an app-specific store: a video folder and a photo folder named from a hash of a
 * fixed string, an index of the files in each, and a password held only as a hash in SpUtils
 * preferences. setApplication must run first, because until its task finishes the folder paths are
 * null and camera imports report false. Setup and imports run on a single-thread executor inside a
 * lock on INSTANCE, and index rebuilds take the same lock, so these steps never overlap. Imported
 * files are copied in under timestamp-based names, and a successful import refreshes the index
 * before the caller's callback gets true. Export runs on the calling thread.
 */
package com.cydalin.camera;

import android.app.Application;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import app.dialog.ObjectCallback;

import com.prirara.common.files.FileUtils;
import com.cydalin.common.bean.AlbumDataBean;
import com.cydalin.common.bean.SecretDataBean;
import com.cydalin.common.util.AlbumUtil;
import com.cydalin.common.util.ExecutorFactory;
import com.cydalin.common.util.SpUtils;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Enum singleton; INSTANCE also serves as the monitor the background tasks and index rebuilds
 * synchronize on.
 */
public enum SecretUtil {
    INSTANCE;
    /**
     * Preferences key under which the password hash is stored.
     */
    private final String SECRET_SPACE_PASSWORD_KEY = "_SECRET_SPACE_PASSWORD_KEY";
    /**
     * Hash of the current password; "" when none is saved or it was cleared, and null until
     * setApplication's task has read preferences.
     */
    private String mPassword;

    private Application mApplication;

    /**
     * Has one thread, so submitted setup, import and refresh tasks run one at a time in the order
     * they were submitted.
     */
    private final ExecutorService mLinkService = ExecutorFactory.newFixedThreadPool(1, "SecretUtil");

    /**
     * Algorithm name passed to MessageDigest.getInstance; standard Java providers treat "SHA" as
     * SHA-1.
     */
    private String KEY_SHA = "SHA";

    /**
     * Folder paths ending in a separator, with hyphens replaced by underscores; null until setup
     * completes.
     */
    private String PATH_VIDEO;
    private String PATH_PHOTO;

    /**
     * Indexes keyed by file name. ConcurrentHashMap lets the worker add entries while callers
     * iterate the values views without ConcurrentModificationException.
     */
    private final Map<String, SecretDataBean> mSetVideo = new ConcurrentHashMap<>();
    private final Map<String, SecretDataBean> mSetPhoto = new ConcurrentHashMap<>();

    /**
     * Schedules one-time setup on the worker: it builds the folder paths, creates the folders,
     * loads the stored password hash and indexes the existing files.
     */
    public void setApplication(Application application) {
        if (mApplication == null && application != null) {
            mLinkService.execute(() -> {
                synchronized (SecretUtil.INSTANCE) {
                    mApplication = application;
                    KEY_SHA = "SHA";
                    String path = getStorageFile().getAbsolutePath() + File.separator + getHashResult("Recover Everything");
                    // If hashing failed and returned "", the path ends in the separator; trimming
                    // it avoids a double slash before /video.
                    if (path.endsWith("/")) {
                        path = path.substring(0, path.length() - 1);
                    }
                    // A negative hash starts with "-", which becomes "_" here. Import targets get
                    // the same replacement on their whole path, so they still resolve inside these
                    // folders.
                    PATH_VIDEO = replaceLine2underline(path + "/video" + File.separator);
                    PATH_PHOTO = replaceLine2underline(path + "/photo" + File.separator);
                    initDirectory(PATH_VIDEO);
                    initDirectory(PATH_PHOTO);
                    mPassword = SpUtils.getInstance(mApplication).getString(SECRET_SPACE_PASSWORD_KEY, "");
                    // Indexes files already on disk; the result is ignored.
                    initSetSourceByCall(b -> {
                    });
                }
            });
        }
    }

    /**
     * Throws an Error, not an Exception, when hashing fails with an empty result, and stored state
     * stays unchanged in that case.
     */
    public void modifyPassword(String s) {
        String tempPwd = getHashResult(s);
        if (tempPwd.length() == 0) {
            throw new Error("0x56921478");
        }
        mPassword = tempPwd;
        SpUtils.getInstance(mApplication).putString(SECRET_SPACE_PASSWORD_KEY, mPassword);
    }

    public void clearPassword() {
        SpUtils.getInstance(mApplication).putString(SECRET_SPACE_PASSWORD_KEY, "");
        mPassword = "";
    }

    public boolean hasPassword() {
        return !TextUtils.isEmpty(mPassword);
    }

    /**
     * Empty input is always rejected, so "" never matches, even when no password is set and
     * mPassword is "".
     */
    public boolean verifyPassword(String s) {
        if (s.length() == 0) {
            return false;
        }
        return getHashResult(s).equals(mPassword);
    }

    public boolean isEmptyValues() {
        return mSetPhoto.size() == 0 && mSetVideo.size() == 0;
    }

    /**
     * Returns the map's live values view, so later index changes show through it.
     */
    public Collection<SecretDataBean> getVideoValues() {
        return mSetVideo.values();
    }

    public Collection<SecretDataBean> getPhotoValues() {
        return mSetPhoto.values();
    }

    /**
     * Copies each selected album file into the video or photo folder and, if isDelete is set,
     * removes the original afterwards. The callback gets false when nothing was copied; otherwise
     * the index is refreshed and the callback gets true.
     */
    public void importFiles(SecretImportFilesInfo mImportFilesInfo, boolean isDelete, ObjectCallback<Boolean> objectCallback) {
        mLinkService.execute(() -> {
            synchronized (SecretUtil.INSTANCE) {
                boolean isSuccess = false;
                // An empty selection reports false at once, and the lock is released on return.
                if (mImportFilesInfo.getFileNumbers() == 0) {
                    objectCallback.onValue(false);
                    return;
                }

                try {
                    int index = 0;
                    // len is the digit count of the file total, used as the zero-pad width; for 12
                    // files len is 2 and the suffixes run from _01 to _12.
                    String v = "" + mImportFilesInfo.mBeanMap.values().size();
                    int len = v.length();
                    for (AlbumDataBean value : mImportFilesInfo.mBeanMap.values()) {
                        File file = new File(value.path);
                        long l = System.currentTimeMillis();
                        index++;
                        String title = l + "_" + String.format("%0" + len + "d", index);
                        String name;
                        // Keeps the extension after the last dot, so "a.b.png" gives ".png"; a
                        // name with no dot gets .mp4 or .jpg by kind.
                        if (value.name.contains(".")) {
                            name = title + value.name.substring(value.name.lastIndexOf("."));
                        } else {
                            name = title + (value.isVideo ? ".mp4" : ".jpg");
                        }
                        String path;
                        if (value.isVideo) {
                            path = FileUtils.getUniquePath(PATH_VIDEO, name);
                        } else {
                            path = FileUtils.getUniquePath(PATH_PHOTO, name);
                        }
                        // A null unique path skips the file without failing the batch.
                        if (path != null) {
                            path = replaceLine2underline(path);
                            if (FileUtils.copyFile(file.getAbsolutePath(), path)) {
                                // Set after the first successful copy, so a batch where only some
                                // copies succeed still counts as a success.
                                isSuccess = true;
                                // The original is deleted only after its copy succeeds; the rescan
                                // lets the system media index drop it, and AlbumUtil's list drops
                                // the bean too.
                                if (isDelete) {
                                    file.delete();
                                    MediaScannerConnection.scanFile(mApplication, new String[]{file.getPath()}, null, null);
                                    //移除原始数据的集合中的数据
                                    AlbumUtil.INSTANCE.removeDataBean(value);
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    // Also runs after an exception, so copies made before a failure still trigger
                    // an index refresh and a true result.
                    if (isSuccess) {
                        initSetSourceByCall(objectCallback);
                    } else {
                        objectCallback.onValue(false);
                    }
                }
            }
        });
    }

    /**
     * Copies one captured file into the matching folder under "<millis>_01" plus its extension,
     * then refreshes the index and reports true; any failure reports false.
     */
    public void importFileByCamera(File file, boolean isVideo, ObjectCallback<Boolean> objectCallback) {
        mLinkService.execute(() -> {
            synchronized (SecretUtil.INSTANCE) {
                if (file.exists()) {
                    try {
                        String name = file.getName();
                        String title = System.currentTimeMillis() + "_01";
                        String tempTitle;
                        if (name.contains(".")) {
                            tempTitle = title + name.substring(name.lastIndexOf("."));
                        } else {
                            tempTitle = title + (isVideo ? ".mp4" : ".jpg");
                        }
                        String path;
                        if (isVideo) {
                            // A null path means setup has not finished yet, so the import is
                            // refused.
                            if (PATH_VIDEO == null) {
                                objectCallback.onValue(false);
                                return;
                            }
                            path = FileUtils.getUniquePath(PATH_VIDEO, tempTitle);
                        } else {
                            if (PATH_PHOTO == null) {
                                objectCallback.onValue(false);
                                return;
                            }
                            path = FileUtils.getUniquePath(PATH_PHOTO, tempTitle);
                        }
                        if (path != null) {
                            boolean fileResult = FileUtils.copyFile(file.getAbsolutePath(), replaceLine2underline(path));
                            if (fileResult) {
                                initSetSourceByCall(objectCallback);
                            } else {
                                objectCallback.onValue(false);
                            }
                        } else {
                            objectCallback.onValue(false);
                        }

                    } catch (Throwable t) {
                        t.printStackTrace();
                        objectCallback.onValue(false);
                    }
                } else {
                    objectCallback.onValue(false);
                }
            }
        });
    }

    /**
     * Removes only the index entry keyed by the bean's name; the file on disk stays in place.
     */
    public void removePhotoBean(SecretDataBean bean) {
        mSetPhoto.remove(bean.name);
    }

    public void removeVideoBean(SecretDataBean bean) {
        mSetVideo.remove(bean.name);
    }

    /**
     * The digest is read as a signed BigInteger, so a leading byte of 0x80 or higher gives a
     * negative value printed with "-" in base 32. The input uses the platform default charset. Any
     * failure returns "".
     */
    private String getHashResult(String s) {
        byte[] bytes = s.getBytes();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(KEY_SHA);
            messageDigest.update(bytes);
            BigInteger integer = new BigInteger(messageDigest.digest());
            return integer.toString(32);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the app's external files directory, and falls back to internal storage when the
     * external one is unavailable (null).
     */
    private File getStorageFile() {
        File file = mApplication.getExternalFilesDir(File.separator);
        if (file == null) {
            return mApplication.getFilesDir().getAbsoluteFile();
        }
        return file;
    }

    private void initDirectory(String path) {
        File file = new File(path);
        if (!pathIsExist(file)) {
            file.mkdirs();
        }
    }

    private boolean pathIsExist(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    private String replaceLine2underline(String s) {
        return s.replace("-", "_");
    }

    /**
     * Rebuilds the index on the calling thread and blocks while a worker task holds the lock.
     */
    public void initSetSource() {
        initSetSourceByCall(b -> {
        });
    }

    /**
     * Same as above, but queued on the worker behind any pending imports.
     */
    public void initSetSource(ObjectCallback<Boolean> objectCallback) {
        mLinkService.execute(() -> {
            initSetSourceByCall(objectCallback);
        });
    }

    /**
     * Adds only names not yet indexed. Existing entries are never updated here, and entries for
     * files deleted from disk stay until removed by hand. The callback always gets true, even when
     * both paths are still null.
     */
    public void initSetSourceByCall(ObjectCallback<Boolean> objectCallback) {
        synchronized (SecretUtil.INSTANCE) {
            if (PATH_VIDEO != null) {
                File video = new File(PATH_VIDEO);
                if (video.exists()) {
                    addFileInfoToSet(mSetVideo, video, true);
                }
            }
            if (PATH_PHOTO != null) {
                File photo = new File(PATH_PHOTO);
                if (photo.exists()) {
                    addFileInfoToSet(mSetPhoto, photo, false);
                }
            }
            objectCallback.onValue(true);
        }
    }

    private void addFileInfoToSet(Map<String, SecretDataBean> beanSet, File file, boolean isVideo) {
        // Only regular files are indexed; listFiles returns null when the folder cannot be read,
        // and then nothing is added.
        File[] files = file.listFiles(File::isFile);
        if (files != null) {
            for (File child : files) {
                if (!beanSet.containsKey(child.getName())) {
                    beanSet.put(child.getName(), new SecretDataBean(child, isVideo));
                }
            }
        }
    }

    /**
     * A file counts as stored only if an indexed entry with the same name has the same
     * last-modified time and length as the file at path.
     */
    public boolean isInSpace(String path, String name) {
        return isContains(mSetVideo, path, name) || isContains(mSetPhoto, path, name);
    }

    private boolean isContains(Map<String, SecretDataBean> beanSet, String path, String name) {
        SecretDataBean dataBean = beanSet.get(name);
        if (dataBean == null) {
            return false;
        }
        File file = new File(path);
        return dataBean.date == file.lastModified() && dataBean.size == file.length();

    }

    public String getPathPhoto() {
        return PATH_PHOTO;
    }

    public String getPathVideo() {
        return PATH_VIDEO;
    }

    /**
     * Runs on the calling thread. The first item's kind picks DCIM/Videos or DCIM/Photos for the
     * whole list, and an empty list reports false.
     */
    public void exportFiles(List<SecretDataBean> list, ObjectCallback<Boolean> objectCallback) {
        if (list.size() == 0) {
            objectCallback.onValue(false);
            return;
        }
        File location = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (list.get(0).isVideo) {
            String videoPath = location.getAbsolutePath() + "/Videos";
            executeExport(list, objectCallback, videoPath, "Video_");
        } else {
            String photoPath = location.getAbsolutePath() + "/Photos";
            executeExport(list, objectCallback, photoPath, "Photo_");
        }
    }

    /**
     * Copies only items with isSelect set, naming each as title plus the stored name, and scans
     * each copy so media apps can see it.
     */
    private void executeExport(List<SecretDataBean> list, ObjectCallback<Boolean> objectCallback, String dirPath, String title) {
        File dir = new File(dirPath);
        if (dir.exists() || dir.mkdirs()) {
            boolean isResult = false;
            for (SecretDataBean dataBean : list) {
                if (dataBean.isSelect) {
                    String target = FileUtils.getUniquePath(dir.getAbsolutePath(), title + dataBean.name);
                    if (target != null) {
                        boolean copied = FileUtils.copyFile(dataBean.path, target);
                        if (copied) {
                            MediaScannerConnection.scanFile(mApplication, new String[]{target}, null, null);
                        }
                        // The result is true if any copy succeeded, even when others failed.
                        isResult = copied || isResult;
                    }
                }

            }
            if (isResult) {
                // Also scans the folder itself once at least one file was exported.
                MediaScannerConnection.scanFile(mApplication, new String[]{dirPath}, null, null);
            }
            objectCallback.onValue(isResult);
        } else {
            objectCallback.onValue(false);
        }
    }
}
