/*
 * Collects recoverable-file entries in four categories (image, video, audio and other files) and
 * reports them to the daemon. getTrashCount runs TrashScanTask, which rebuilds the collections
 * from the recovery library's trash list and then starts a RecoveryHelper scan; the progress
 * callback registered in the constructor appends the scan's results. The per-type trash maps
 * receive only entries from the trash list, while the lists receive both trash and scanned
 * entries. mMapPath records every full path so the same path is never added twice. The send and
 * get methods read the lists, either in pages to a listener or as arrays.
 */
package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.text.TextUtils;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.ITarget.DiskEntry;
import com.cydalin.mobilego.daemon.target.ITarget.StorageUsage;
import com.cydalin.mobilego.daemon.target.ITarget.DiskUsageSummary;
import com.cydalin.mobilego.daemon.target.ProgressListener;
import com.cydalin.mobilego.daemon.target.TrashOperations;
import com.cydalin.mobilego.daemon.util.AppLog;
import com.cydalin.recovery.DiskInfo;
import com.cydalin.recovery.RecoveryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class TrashInfoManager implements TrashOperations {

    private final Context context;

    private final RecoveryHelper mRecoveryHelper;

    /**
     * Each entry is created with the list's current size as its index and then added, so an entry
     * in a list has an index equal to its position.
     */
    private List<DiskEntry> mImgList = Collections.synchronizedList(new ArrayList<>());

    private List<DiskEntry> mVideoList = Collections.synchronizedList(new ArrayList<>());

    private List<DiskEntry> mAudioList = Collections.synchronizedList(new ArrayList<>());

    private List<DiskEntry> mFileList = Collections.synchronizedList(new ArrayList<>());

    /**
     * These four maps are keyed by DiskInfo.fullpath and are filled only from the trash list; the
     * scan callback never writes to them, which lets list size minus map size count the non-trash
     * entries.
     */
    private Map<String, DiskEntry> mImgMapTrash = Collections.synchronizedMap(new HashMap());

    private Map<String, DiskEntry> mVideoMapTrash = Collections.synchronizedMap(new HashMap());

    private Map<String, DiskEntry> mAudioMapTrash = Collections.synchronizedMap(new HashMap());

    private Map<String, DiskEntry> mFileMapTrash = Collections.synchronizedMap(new HashMap());

    /**
     * Holds every full path recorded from either source; both loaders check it first, so a path
     * found in the trash is ignored when the scan reports it again.
     */
    private Map<String, DiskEntry> mMapPath = Collections.synchronizedMap(new HashMap());

    /**
     * Marks a running getTrashCount so that an overlapping call logs a message instead of
     * rescanning.
     */
    private volatile Boolean isScaning = false;

    /**
     * Reloads the trash entries from the recovery library and starts a new recovery scan.
     */
    public class TrashScanTask implements Callable {

        @Override
        public Integer call() {
            // Everything is cleared first so that each scan starts from empty collections instead
            // of adding to the previous results.
            mAudioList.clear();
            mVideoList.clear();
            mImgList.clear();
            mFileList.clear();
            mImgMapTrash.clear();
            mVideoMapTrash.clear();
            mAudioMapTrash.clear();
            mFileMapTrash.clear();
            mMapPath.clear();
            DiskEntry diskEntry = null;
            RecoveryHelper.Init();
            DiskInfo[] trashList = RecoveryHelper.GetTrashList();
            if (trashList != null) {
                for (DiskInfo diskInfo : trashList) {
                    // Null entries, entries with an empty full path, and repeated paths are all
                    // skipped.
                    if (!(diskInfo == null || TextUtils.isEmpty(diskInfo.fullpath) || mMapPath.containsKey(diskInfo.fullpath))) {
                        switch (diskInfo.type) {
                            case 0:
                                diskEntry = new ITarget.DiskEntry(mImgList.size(), diskInfo);
                                // The path is remapped before the extension test; the remap
                                // changes only the prefix, so the extension is unaffected.
                                diskEntry.path = mapSdcardPath(diskEntry.path);
                                // Image paths ending in .mov or .wav, in any case, go into neither
                                // the image list nor its trash map, but the entry still reaches
                                // mMapPath below, so the scan will not add that path either.
                                if (!(TextUtils.isEmpty(diskEntry.path) || diskEntry.path.toLowerCase().endsWith(".mov") || diskEntry.path.toLowerCase().endsWith(".wav"))) {
                                    mImgList.add(diskEntry);
                                    mImgMapTrash.put(diskInfo.fullpath, diskEntry);
                                }
                                break;
                            case 1:
                                diskEntry = new ITarget.DiskEntry(mVideoList.size(), diskInfo);
                                diskEntry.path = mapSdcardPath(diskEntry.path);
                                // Video entries are filtered only for .m4a; audio and file entries
                                // below are not filtered by extension.
                                if (!(TextUtils.isEmpty(diskEntry.path) || diskEntry.path.toLowerCase().endsWith(".m4a"))) {
                                    mVideoList.add(diskEntry);
                                    mVideoMapTrash.put(diskInfo.fullpath, diskEntry);
                                }
                                break;
                            case 2:
                                diskEntry = new ITarget.DiskEntry(mAudioList.size(), diskInfo);
                                diskEntry.path = mapSdcardPath(diskEntry.path);
                                mAudioList.add(diskEntry);
                                mAudioMapTrash.put(diskInfo.fullpath, diskEntry);
                                break;
                            case 3:
                                diskEntry = new ITarget.DiskEntry(mFileList.size(), diskInfo);
                                diskEntry.path = mapSdcardPath(diskEntry.path);
                                mFileList.add(diskEntry);
                                mFileMapTrash.put(diskInfo.fullpath, diskEntry);
                                break;
                        }
                        if (diskEntry != null) {
                            mMapPath.put(diskInfo.fullpath, diskEntry);
                        }
                    }
                }
            }
            // The scan starts only after the trash entries are in mMapPath, so the callback can
            // recognise and skip paths that are already recorded.
            mRecoveryHelper.InitData();
            mRecoveryHelper.Start(0);
            // getTrashCount ignores this return value.
            return 10000;
        }
    }

    public TrashInfoManager(Context context) {
        this.context = context;
        this.mRecoveryHelper = new RecoveryHelper();
        this.mRecoveryHelper.setProgressUpdate(new RecoveryHelper.ProgressUpdate() {

            @Override
            public void onProgressUpdate(String name, int type, String location, String fullPath, long size, long time, String extra, int progress) {
                DiskEntry diskEntry;
                // Paths that are empty or already recorded are dropped before the type is checked.
                if (!TextUtils.isEmpty(fullPath) && !mMapPath.containsKey(fullPath)) {
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type == 3 && !mFileMapTrash.containsKey(fullPath)) {
                                    // Scanned entries go only into the lists, not into the trash
                                    // maps, so they are counted as non-trash in getTrashCount.
                                    diskEntry = new DiskEntry(mFileList.size(), name, type, location, fullPath, size, time, extra);
                                    diskEntry.path = mapSdcardPath(diskEntry.path);
                                    mFileList.add(diskEntry);
                                } else {
                                    diskEntry = null;
                                }
                            } else if (!mAudioMapTrash.containsKey(fullPath)) {
                                diskEntry = new DiskEntry(mAudioList.size(), name, type, location, fullPath, size, time, extra);
                                diskEntry.path = mapSdcardPath(diskEntry.path);
                                mAudioList.add(diskEntry);
                            } else {
                                diskEntry = null;
                            }
                        } else if (!mVideoMapTrash.containsKey(fullPath)) {
                            diskEntry = new DiskEntry(mVideoList.size(), name, type, location, fullPath, size, time, extra);
                            diskEntry.path = mapSdcardPath(diskEntry.path);
                            // The scan applies the same extension filters as the trash loader:
                            // .m4a for video, and .mov or .wav for images.
                            if (!(TextUtils.isEmpty(diskEntry.path) || diskEntry.path.toLowerCase().endsWith(".m4a"))) {
                                mVideoList.add(diskEntry);
                            }
                        } else {
                            diskEntry = null;
                        }
                    } else if (!mImgMapTrash.containsKey(fullPath)) {
                        diskEntry = new DiskEntry(mImgList.size(), name, type, location, fullPath, size, time, extra);
                        diskEntry.path = mapSdcardPath(diskEntry.path);
                        if (!(TextUtils.isEmpty(diskEntry.path) || diskEntry.path.toLowerCase().endsWith(".mov") || diskEntry.path.toLowerCase().endsWith(".wav"))) {
                            mImgList.add(diskEntry);
                        }
                    } else {
                        diskEntry = null;
                    }
                    if (diskEntry != null) {
                        mMapPath.put(fullPath, diskEntry);
                    }
                }
            }
        });
    }

    @Override // com.cydalin.mobilego.daemon.target.TrashOperations
    public void sendVideoTrashInfo(ProgressListener progressListener) {
        sendInBatches(progressListener, mVideoList);
    }

    @Override // com.cydalin.mobilego.daemon.target.TrashOperations
    public void sendImgTrashInfo(ProgressListener progressListener) {
        sendInBatches(progressListener, mImgList);
    }

    @Override // com.cydalin.mobilego.daemon.target.TrashOperations
    public void sendFileTrashInfo(ProgressListener progressListener) {
        sendInBatches(progressListener, mFileList);
    }

    @Override // com.cydalin.mobilego.daemon.target.TrashOperations
    public void sendAudioTrashInfo(ProgressListener progressListener) {
        sendInBatches(progressListener, mAudioList);
    }

    @Override // com.cydalin.mobilego.daemon.target.TrashOperations
    public DiskEntry[] getAudioTrashInfo() {
        // Each get method returns a snapshot array, so later additions to the list do not change
        // an array that has already been returned.
        return this.mAudioList.toArray(new DiskEntry[0]);
    }

    @Override // com.cydalin.mobilego.daemon.target.TrashOperations
    public DiskEntry[] getFileTrashInfo() {
        return this.mFileList.toArray(new DiskEntry[0]);
    }

    @Override // com.cydalin.mobilego.daemon.target.TrashOperations
    public DiskEntry[] getImgTrashInfo() {
        return this.mImgList.toArray(new DiskEntry[0]);
    }

    /**
     * Rescans the trash and returns two entries: index 0 holds the trash counts,
     * index 1 the counts of the remaining, non-trash items.
     */
    @Override // com.cydalin.mobilego.daemon.target.TrashOperations
    public DiskUsageSummary[] getTrashCount() {
        // Both slots start null; if a scan is already running, the array is returned with both
        // still null.
        DiskUsageSummary[] targetCategoriesArr = new DiskUsageSummary[2];
        synchronized (this.isScaning) {
            if (!this.isScaning) {
                try {
                    this.isScaning = true;
                    TrashScanTask trashScanTask = new TrashScanTask();
                    try {
                        // Failures in the scan are only printed, and the counts are then taken
                        // from whatever the collections hold at that point.
                        trashScanTask.call();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    targetCategoriesArr[0] = new DiskUsageSummary();
                    targetCategoriesArr[0].isTrash = true;
                    targetCategoriesArr[0].image = new StorageUsage();
                    targetCategoriesArr[0].image.count = this.mImgMapTrash.size();
                    targetCategoriesArr[0].video = new StorageUsage();
                    targetCategoriesArr[0].video.count = this.mVideoMapTrash.size();
                    targetCategoriesArr[0].audio = new StorageUsage();
                    targetCategoriesArr[0].audio.count = this.mAudioMapTrash.size();
                    targetCategoriesArr[0].file = new StorageUsage();
                    targetCategoriesArr[0].file.count = this.mFileMapTrash.size();
                    targetCategoriesArr[1] = new DiskUsageSummary();
                    targetCategoriesArr[1].isTrash = false;
                    targetCategoriesArr[1].image = new StorageUsage();
                    // For example, 12 image list entries with 5 of them in the trash map give 7
                    // non-trash images; the same subtraction is used for each category.
                    targetCategoriesArr[1].image.count = this.mImgList.size() - this.mImgMapTrash.size();
                    targetCategoriesArr[1].video = new StorageUsage();
                    targetCategoriesArr[1].video.count = this.mVideoList.size() - this.mVideoMapTrash.size();
                    targetCategoriesArr[1].audio = new StorageUsage();
                    targetCategoriesArr[1].audio.count = this.mAudioList.size() - this.mAudioMapTrash.size();
                    targetCategoriesArr[1].file = new StorageUsage();
                    targetCategoriesArr[1].file.count = this.mFileList.size() - this.mFileMapTrash.size();
                    // The flag is reset on both the normal path and the error path, so a failed
                    // scan does not block later calls.
                    this.isScaning = false;
                } catch (Throwable error) {
                    error.printStackTrace();
                    this.isScaning = false;
                }
            } else {
                AppLog.log("scaning is not finish");
            }
        }
        return targetCategoriesArr;
    }

    @Override // com.cydalin.mobilego.daemon.target.TrashOperations
    public DiskEntry[] getVideoTrashInfo() {
        return this.mVideoList.toArray(new DiskEntry[0]);
    }

    public String mapSdcardPath(String path) {
        // For example, "/sdcard/DCIM/a.jpg" becomes "/storage/emulated/0/DCIM/a.jpg"; null, empty
        // paths and paths without the trailing slash after sdcard are returned unchanged.
        return (TextUtils.isEmpty(path) || !path.startsWith("/sdcard/")) ? path : "/storage/emulated/0/" + path.substring("/sdcard/".length());
    }

    /**
     * Hands the list to the listener in pages of at most getOneMax() entries.
     */
    public final void sendInBatches(ProgressListener progressListener, List<DiskEntry> list) {
        int size = list.size();
        int oneMax = progressListener.getOneMax();
        // When the whole list fits in one page, it is sent as page 0 of 1; an empty list with a
        // positive page size is therefore sent as one empty page.
        if (oneMax > size) {
            progressListener.onResult(0, 1, list.toArray(new DiskEntry[0]));
            return;
        }
        // For example, 250 entries with oneMax 100 give ceil(2.5) = 3 pages, covering entries 0 to
        // 99, 100 to 199 and 200 to 249.
        int batchCount = (int) Math.ceil(((double) size) / ((double) oneMax));
        for (int i = 0; i < batchCount; i++) {
            int end = (i + 1) * oneMax;
            // Only the last page can run past the end, so it is cut to the list size.
            if (end > list.size()) {
                end = list.size();
            }
            progressListener.onResult(i, batchCount, list.subList(i * oneMax, end).toArray(new DiskEntry[0]));
        }
    }
}
