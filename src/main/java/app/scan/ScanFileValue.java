/*
 * Holds one scanned file's path, name, size, type, time and preview data, and exposes them through
 * the preview interface. Both full constructors take a time in seconds, store it as milliseconds
 * and derive the date string from it; identity rests on the path alone, and the extension is
 * filled in lazily from the name when empty.
 */
package app.scan;

import android.text.TextUtils;

import com.obterio.app.utils.FileExtUtil;
import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.pre2recoveryimpl.preview.PreviewFile;

// 扫描到的文件
public class ScanFileValue implements Cloneable, PreviewFile {
    public boolean isSelected = false;              // 该文件是否被选中
    public String date = "";                        // Date
    public int type;                                // ScanType
    /**
     * Left at zero by every constructor here.
     */
    public long id = 0;

    public String name = "";                        // 文件名
    /**
     * Private so it is read through iPreviewGetFileExt, which fills it in when empty.
     */
    private String ext = "";                        // 后缀类型

    public String path = "";                        // 路径
    public long dateTime = 0;                       // 时间戳（毫秒）
    public long size = 0;                           // 文件大小

    public int width = 0;                           // width
    public int height = 0;                          // height
    public long duration = 0;                       // duration
    /**
     * The no-argument constructor sets this to an empty string; the other two constructors leave
     * it null.
     */
    public String thumbPath;                        // Thumbs       可以为空
    public String uriStr = "";

    public ScanFileValue() {
        this.thumbPath = "";
    }

    public ScanFileValue(String path, String ext, String name, long time, long size, int type, String uriStr) {
        this.path = path;
        // A null path becomes an empty string so equals and hashCode can call methods on it.
        if (path == null) {
            this.path = "";
        }
        this.ext = ext;
        this.name = name;
        try {
            // Seconds to milliseconds: a time of 1,700,000,000 becomes 1,700,000,000,000.
            dateTime = time * 1000;
        } catch (Exception e) {
            e.printStackTrace();
            this.dateTime = System.currentTimeMillis();
        }
        this.date = DateFormatUtil.formatDate(this.dateTime);
        // An empty date string is only logged; the object is still built with it.
        if (TextUtils.isEmpty(this.date)) {
            Logger.d("ScanFileValue", "get dateString error path=" + path + " name=" + name + " time=" + time);
        }
        this.size = size;
        this.type = type;
        this.uriStr = uriStr;
    }

    /**
     * Same steps as the constructor above, with type first and path and time in other positions.
     */
    public ScanFileValue(int type, String ext, String name, String path, long size, long time, String uriStr) {
        this.path = path;
        if (path == null) {
            this.path = "";
        }
        this.ext = ext;
        this.name = name;
        try {
            dateTime = time * 1000;
        } catch (Exception e) {
            ThrowableUtils.throwIfDebug(e);
            this.dateTime = System.currentTimeMillis();
        }
        this.date = DateFormatUtil.formatDate(this.dateTime);
        if (TextUtils.isEmpty(this.date)) {
            Logger.d("ScanFileValue", "get dateString error path=" + path + " name=" + name + " time=" + time);
        }
        this.size = size;
        this.type = type;
        this.uriStr = uriStr;
    }

    public ScanFileValue clone() {
        try {
            // Every field is a primitive or a String, so the shallow copy shares nothing mutable
            // with the original.
            return (ScanFileValue) super.clone();
        } catch (Throwable th) {
            ThrowableUtils.throwIfDebug(th);
            return new ScanFileValue();
        }
    }

    public boolean equals(Object obj) {
        if (obj instanceof ScanFileValue) {
            ScanFileValue scanFileValue = (ScanFileValue) obj;
            // Two values with the same path are equal whatever their names or sizes; hashCode uses
            // the path too, so hash-based sets keep one entry per path.
            return this.path.equals(scanFileValue.path);
        }
        return super.equals(obj);
    }

    public int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public String iPreviewGetFileExt() {
        if(TextUtils.isEmpty(this.ext)){
            // The derived extension is cached in ext, so later calls skip the lookup.
            this.ext = FileExtUtil.getExtFromName(this.name, this.type);
        }
        return this.ext;
    }

    @Override
    public String iPreviewGetFileName() {
        return this.name;
    }

    @Override
    public String iPreviewGetFilePath() {
        String str = this.path;
        // Covers path being set to null through the public field after construction.
        return str == null ? "" : str;
    }

    @Override
    public long iPreviewGetFileSize() {
        return this.size;
    }

    @Override
    public String iPreviewGetFileTime() {
        return this.date;
    }

    @Override
    public int iPreviewGetFileType() {
        return this.type;
    }

    @Override
    public String iPreviewGetFileUri() {
        return this.uriStr;
    }
}
