/*
 * File record exposed to preview code through PreviewFile. Name, path, time and type come from
 * fields, while extension and URI are returned empty. The size is cached in a field where 0 means
 * not yet read, so the first size query reads the length of the file at sourcePath.
 */
package com.cydalin.whatsdeleted.room.dbbean;

import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.pre2recoveryimpl.preview.PreviewFile;

import java.io.File;

public class NotifyFileBean implements PreviewFile {
    public String appName;
    /**
     * Cache for iPreviewGetFileSize; 0 means not yet read.
     */
    public long size;
    public boolean delete;
    public String duration;
    public String fileName;
    public int fileType;
    public int id;
    public String originalPath;
    public String sourcePath;
    public long time;

    /**
     * appName, the paths, fileName and duration stay null with this constructor.
     */
    public NotifyFileBean() {
        this.size = 0;
        this.delete = false;
    }

    public NotifyFileBean(int id, String fileName,
                          String sourcePath,
                          String originalPath, boolean delete, long time, int fileType,
                          String duration) {
        this.size = 0;
        this.id = id;
        this.fileName = fileName;
        this.sourcePath = sourcePath;
        this.originalPath = originalPath;
        this.delete = delete;
        this.time = time;
        this.fileType = fileType;
        this.duration = duration;
    }

    public String toString() {
        return "FileBean{fileName='" + this.fileName + "', sourcePath='" + this.sourcePath + "', originalPath='" + this.originalPath + "', delete=" + this.delete + ", time=" + this.time + ", fileType=" + this.fileType + ", duration=" + this.duration + "}";
    }

    @Override
    public String iPreviewGetFileExt() {
        return "";
    }

    @Override
    public String iPreviewGetFileName() {
        return this.fileName;
    }

    @Override
    public String iPreviewGetFilePath() {
        // sourcePath, not originalPath, is the file that is previewed and sized.
        return this.sourcePath;
    }

    // Size is read lazily from disk once; -1 marks a failed read
    @Override
    public long iPreviewGetFileSize() {
        // File.length() returns 0 for a missing or empty file, so such a file is read again on
        // every call; a null sourcePath makes new File throw, which stores -1.
        if (size == 0) {
            try {
                File file = new File(sourcePath);
                this.size = file.length();
            } catch (Exception e) {
                this.size = -1;
            }
        }

        return this.size;
    }

    @Override
    public String iPreviewGetFileTime() {
        // time is passed to DateFormatUtil.formatTime unchanged.
        return DateFormatUtil.formatTime(this.time);
    }

    @Override
    public int iPreviewGetFileType() {
        return this.fileType;
    }

    @Override
    public String iPreviewGetFileUri() {
        return "";
    }
}
