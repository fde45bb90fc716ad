package app.androidstorage;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches one directory of the granted Android/data tree (a SAF document) and everything under
 * it, then reports the files it found by category in one onResult call, keyed by the directory's
 * URI string (the key AndroidDataScanner.scanDirectory waits on).
 */
public class FileSearchTask2 implements Runnable {
    private final Uri directoryUri;
    private final String path;
    private FileSearchListener fileSearchCallBack;
    private final long startTime = System.currentTimeMillis();
    private final List<DiskInfoAd> dataPhotoList = new ArrayList<>();
    private final List<DiskInfoAd> dataVideoList = new ArrayList<>();
    private final List<DiskInfoAd> dataAudioList = new ArrayList<>();
    private final List<DiskInfoAd> dataFileList = new ArrayList<>();
    private final List<DiskInfoAd> otherList = new ArrayList<>();

    public FileSearchTask2(Uri directoryUri, String path, FileSearchListener fileSearchCallBack) {
        this.directoryUri = directoryUri;
        this.path = path;
        this.fileSearchCallBack = fileSearchCallBack;
    }

    private boolean shouldStop() {
        return AndroidDataScanner.INSTANCE.getNeedInterrupt()
                || System.currentTimeMillis() - startTime > FileSearchTask.LimitTime;
    }

    private void search(DocumentFile directory, String directoryPath) {
        for (DocumentFile file : directory.listFiles()) {
            if (shouldStop()) {
                return;
            }
            String name = file.getName();
            if (name == null) {
                continue;
            }
            if (file.isDirectory()) {
                search(file, directoryPath + "/" + name);
            } else if (file.isFile() && !".nomedia".equals(name)) {
                DiskInfoAd info = AndroidDataScanner.INSTANCE.buildDiskInfo(directoryPath + "/" + name, name,
                        file.getUri().toString(), file.getType(), file.lastModified(), file.length());
                if (info == null) {
                    continue;
                }
                if (MediaTypes.INSTANCE.getPhoto() == info.type) {
                    dataPhotoList.add(info);
                } else if (MediaTypes.INSTANCE.getMp4() == info.type) {
                    dataVideoList.add(info);
                } else if (MediaTypes.INSTANCE.getAudio() == info.type) {
                    dataAudioList.add(info);
                } else if (MediaTypes.INSTANCE.getDocuments() == info.type) {
                    dataFileList.add(info);
                } else {
                    otherList.add(info);
                }
            }
        }
    }

    @Override
    public void run() {
        try {
            Context context = AppModuleApplication.sApplication;
            DocumentFile directory = context == null ? null : DocumentFile.fromTreeUri(context, directoryUri);
            if (directory != null && directory.isDirectory()) {
                search(directory, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fileSearchCallBack.onResult(directoryUri.toString(), dataPhotoList, dataVideoList, dataAudioList, dataFileList, otherList);
        fileSearchCallBack = null;
    }
}
