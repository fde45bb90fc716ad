/*
 * Carries one scanned file's record (path, type code, name, full path, size, modification time,
 * extension, URI string) between Android components as a Parcel, and exposes it to the preview
 * code through the PreviewFile getters. A parcel is read back with the Parcel constructor, which
 * CREATOR calls, so that constructor and writeToParcel must handle the fields in the same order.
 */
package com.obterio.app.recoverymodule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.pre2recoveryimpl.preview.PreviewFile;

public class DiskInfoAd implements Parcelable, PreviewFile {
    public String path;
    public int type;
    public String name;
    public String fullpath;
    public long size;
    public long mtime;
    public String ext;
    public String uriStr;

    public DiskInfoAd() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * only one of the two shifts every later value.
     */
    public DiskInfoAd(Parcel in) {
        path = in.readString();
        type = in.readInt();
        name = in.readString();
        fullpath = in.readString();
        size = in.readLong();
        mtime = in.readLong();
        ext = in.readString();
        uriStr = in.readString();
    }

    public DiskInfoAd(String path, int type, String ext, String name, String fullpath, long size, long mtime) {
        initFields(path, type, ext, name, fullpath, size, mtime);
    }

    /**
     * Sets every field except uriStr, which keeps its current value and so is null on a new
     * object. The parameter order (type, ext, name) differs from the field order.
     */
    public final void initFields(String path, int type, String ext, String name, String fullpath, long size, long mtime
    ) {
        this.path = path;
        this.type = type;
        this.name = name;
        this.fullpath = fullpath;
        this.size = size;
        this.mtime = mtime;
        this.ext = ext;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String iPreviewGetFileExt() {
        return ext;
    }

    @Override
    public String iPreviewGetFileName() {
        return name;
    }

    @Override
    public String iPreviewGetFilePath() {
        return fullpath;
    }

    @Override
    public long iPreviewGetFileSize() {
        return size;
    }

    @Override
    public String iPreviewGetFileTime() {
        // A negative time is clamped to 0 and written back into mtime, so calling this getter
        // changes what a later writeToParcel sends.
        if (mtime < 0) {
            mtime = 0;
        }
        String len = mtime + "";
        // A value with 13 or more decimal digits is taken as milliseconds, and a shorter one as
        // seconds. For example, 1234567890 is multiplied by 1000 before formatting, while
        // 1234567890123 is formatted as it is.
        if (len.length() >= 13) {
            return DateFormatUtil.formatTime(mtime);
        }
        return DateFormatUtil.formatTime(mtime * 1000);
    }

    @Override
    public int iPreviewGetFileType() {
        return type;
    }

    @Override
    public String iPreviewGetFileUri() {
        return uriStr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(fullpath);
        dest.writeLong(size);
        dest.writeLong(mtime);
        dest.writeString(ext);
        dest.writeString(uriStr);
    }

    public static final Creator<DiskInfoAd> CREATOR = new Creator<DiskInfoAd>() {
        @Override
        public DiskInfoAd createFromParcel(Parcel in) {
            return new DiskInfoAd(in);
        }

        @Override
        public DiskInfoAd[] newArray(int size) {
            return new DiskInfoAd[size];
        }
    };
}
