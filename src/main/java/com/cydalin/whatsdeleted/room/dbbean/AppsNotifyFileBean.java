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

    /**
     * Argument order: pkgName, fileName, sourcePath, originalPath, delete, time, fileType,
     * duration. id is never set here and stays 0.
     */
    public AppsNotifyFileBean(String str, String str2, String str3, String str4, boolean z, long j, int i, String str5) {
        this.pkgName = str;
        this.fileName = str2;
        this.sourcePath = str3;
        this.originalPath = str4;
        this.delete = z;
        this.time = j;
        this.fileType = i;
        this.duration = str5;
    }

    /**
     * pkgName and id are not printed.
     */
    public String toString() {
        return "NotifyFileBean{fileName='" + this.fileName + "', sourcePath='" + this.sourcePath + "', originalPath='" + this.originalPath + "', delete=" + this.delete + ", time=" + this.time + ", fileType=" + this.fileType + ", duration=" + this.duration + "}";
    }
}
