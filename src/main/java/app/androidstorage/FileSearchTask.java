/*
 * Sorts one batch of entries by media type: the constructor copies the given list, and run
 * resolves each entry through MediaTypes with the application context, sorts the results into
 * photo, video, audio and document lists, then hands them to the listener once and drops it.
 * Scanning stops early when AndroidDataScanner's interrupt flag is set, the application object is
 * missing or the time limit runs out, and what was sorted so far is still delivered.
 */
package app.androidstorage;

import android.util.Log;

import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class FileSearchTask implements Runnable {
    /**
     * Milliseconds, shared by every task because it is static; 180000 is three minutes, counted
     * from each task's construction rather than from the start of run, so time spent waiting
     * before run also counts.
     */
    public static long LimitTime=180000L;
    //扫描开始时间
    private final long startTime = System.currentTimeMillis();
    private final List<DiskInfoAd> mDataList = new ArrayList<>();
    private final List<DiskInfoAd> dataPhotoList = new ArrayList<>();
    private final List<DiskInfoAd> dataVideoList = new ArrayList<>();
    private final List<DiskInfoAd> dataAudioList = new ArrayList<>();
    private final List<DiskInfoAd> dataFileList = new ArrayList<>();
    private final List<DiskInfoAd> otherList = new ArrayList<>();

    private FileSearchListener fileSearchCallBack;
    private final String targetPath;

    public FileSearchTask(String targetPath, List<DiskInfoAd> dataList, FileSearchListener fileSearchCallBack) {
        this.targetPath = targetPath;
        this.fileSearchCallBack = fileSearchCallBack;
        // Copying means later adds or removals on the caller's list do not affect this scan.
        mDataList.addAll(dataList);
    }

    public final void classify(DiskInfoAd info) {
        // A null entry, or one whose type equals none of the four checked types, is dropped.
        if (info!=null) {
            if (MediaTypes.INSTANCE.getPhoto() == info.type) {
                //图片分类
                dataPhotoList.add(info);
            } else if (MediaTypes.INSTANCE.getMp4() == info.type) {
                //视频分类
                dataVideoList.add(info);
            } else if (MediaTypes.INSTANCE.getAudio() == info.type) {
                //音频分类
                dataAudioList.add(info);
            } else if (MediaTypes.INSTANCE.getDocuments() == info.type) {
                //文档分类
                dataFileList.add(info);
            }
        }
    }

    public final void scanList(List<DiskInfoAd> dataListTarget) {
        if (AndroidDataScanner.INSTANCE.getNeedInterrupt()) {
            return;
        }
        List<DiskInfoAd> list = dataListTarget;
        try {
            for (DiskInfoAd data : list) {
                if (AndroidDataScanner.INSTANCE.getNeedInterrupt() || AppModuleApplication.sApplication == null) {
                    return;
                }
                if (System.currentTimeMillis() - startTime > LimitTime) {
                    return;
                }
                // The per-entry try logs and skips one failing entry while the loop goes on; the
                // outer catch ends the whole scan instead.
                try {
                    DiskInfoAd info = MediaTypes.INSTANCE.resolveType(AppModuleApplication.sApplication.getApplicationContext(), data);
                    classify(info);
                } catch (Exception e) {
                    Logger.error("findBackupCryptFile", "search file type error:" + e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.error("findBackupCryptFile", "search file type loop error:" + e.getMessage());
        }
    }

    @Override
    public void run() {
        Logger.info(Thread.currentThread().getName(), "search deal path: targetPath-->  " + targetPath);
        //处理扫描数据
        scanList(mDataList);
        Log.i(Thread.currentThread().getName(), targetPath + "  finish！" + "count:" + (dataPhotoList.size() + dataVideoList.size() + dataAudioList.size() + dataFileList.size()));
        fileSearchCallBack.onResult(targetPath, dataPhotoList, dataVideoList, dataAudioList, dataFileList, otherList);
        // Clearing the listener means run may be called only once per task, since a second call
        // would throw a NullPointerException at onResult.
        fileSearchCallBack = null;

    }
}
