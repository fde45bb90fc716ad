/*
 * Plain record of a file tied to an app package: its name, two paths, deleted flag, time, numeric
 * type code and duration text. With no accessors, fields are read and written directly, and id
 * stays 0 unless assigned.
 */
package com.cydalin.whatsdeleted.room.dbbean;

public class AppsNotifyFileBean {
    public boolean delete;
    public String duration;
    public String fileName;
    public int fileType;
    public int id;
    public String originalPath;
    public String pkgName;
    public String sourcePath;
    public long time;

    public AppsNotifyFileBean(String pkgName, String fileName, String sourcePath, String originalPath, boolean delete, long time, int fileType, String duration) {
        this.pkgName = pkgName;
        this.fileName = fileName;
        this.sourcePath = sourcePath;
        this.originalPath = originalPath;
        this.delete = delete;
        this.time = time;
        this.fileType = fileType;
        this.duration = duration;
    }

    public String toString() {
        // Leaves out pkgName and id.
        return "NotifyFileBean{fileName='" + this.fileName + "', sourcePath='" + this.sourcePath + "', originalPath='" + this.originalPath + "', delete=" + this.delete + ", time=" + this.time + ", fileType=" + this.fileType + ", duration=" + this.duration + "}";
    }
}
