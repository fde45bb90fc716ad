/*
 * One row of recovery history that also acts as a previewable file. The five persisted fields come
 * either from the constructors or from the database. isDeleted, size and ext are not table
 * columns; size and ext are filled lazily from the path the first time they are requested.
 * Instances sort by creation time, oldest first.
 */
package app.recover.db;

import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.pre2recoveryimpl.preview.PreviewFile;

import java.io.File;
import java.lang.ref.WeakReference;

public class RecoverHistoryEntity implements Comparable, PreviewFile {
    public int id;

    public int type;
    public String name;
    public String canonicalPath;

    public long createTime;

    public boolean isDeleted;

    public long size;

    public String ext;

    public RecoverHistoryEntity(int type, String name, String canonicalPath) {
        // Uses id 0 for a row not yet stored, and the current epoch milliseconds as createTime.
        this(0, type, name, canonicalPath, System.currentTimeMillis());
    }

    public RecoverHistoryEntity(int id, int type, String name, String canonicalPath, long createTime) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.canonicalPath = canonicalPath;
        this.createTime = createTime;
        isDeleted = false;
    }

    public int compareCreateTime(RecoverHistoryEntity fileInfo) {
        return Long.compare(createTime, fileInfo.createTime);
    }

    public boolean isFolder() {
        return type == 1;
    }

    @Override
    public int compareTo(Object o) {
        // The cast means comparing with a non-entity throws ClassCastException, and a smaller
        // createTime sorts first.
        return compareCreateTime((RecoverHistoryEntity) o);
    }

    @Override
    public int iPreviewGetFileType() {
        // Returns the raw type, which is the same value isFolder tests against 1.
        return type;
    }

    @Override
    public String iPreviewGetFileExt() {
        // Computed once and cached. It runs from the last dot to the end, so "/a/b.jpg" gives
        // ".jpg". No dot in the file name, or no path, gives "".
        if (ext == null) {
            if (canonicalPath == null) {
                ext = "";
            } else if (canonicalPath.lastIndexOf(".") > canonicalPath.lastIndexOf(File.separatorChar)) {
                ext = canonicalPath.substring(canonicalPath.lastIndexOf("."));
                if (!ext.contains(".")) {
                    ext = "." + ext;
                }
            } else {
                ext = "";
            }
        }
        return ext;
    }

    @Override
    public String iPreviewGetFileName() {
        return name;
    }

    @Override
    public String iPreviewGetFilePath() {
        return canonicalPath;
    }

    @Override
    public String iPreviewGetFileUri() {
        return "";
    }

    @Override
    public long iPreviewGetFileSize() {
        // A size of 0 triggers a file lookup; a missing or empty file leaves it at 0, so the
        // lookup repeats on later calls.
        if (size == 0 && canonicalPath != null) {
            final File file = new File(canonicalPath);
            if (file.exists()) {
                size = file.length();
            }
            new WeakReference<>(file);
        }
        return size;
    }

    @Override
    public String iPreviewGetFileTime() {
        // Clamps a negative time to 0, overwriting the field, before formatting it.
        if (createTime < 0) createTime = 0;
        return DateFormatUtil.format(createTime);
    }
}
