package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.StorageInfoProvider;

import java.io.File;

/**
 * Internal memory, the shared storage ("sd") and a removable card ("sdext") when one is mounted.
 */
public class StorageManager implements StorageInfoProvider {
    private final Context context;

    public StorageManager(Context context) {
        this.context = context;
    }

    /**
     * Finds the removable card's root beside the shared storage: the app-specific external folder
     * on another volume, cut back to that volume's root. Null when there is none.
     */
    public static class ExtStorageLocator {
        private final Context context;

        public ExtStorageLocator() {
            this(null);
        }

        public ExtStorageLocator(Context context) {
            this.context = context;
        }

        public File locate(File sdcardPath) {
            if (context == null) {
                return null;
            }
            File[] dirs = context.getExternalFilesDirs(null);
            for (File dir : dirs) {
                if (dir == null || (sdcardPath != null && dir.getPath().startsWith(sdcardPath.getPath()))) {
                    continue;
                }
                int index = dir.getPath().indexOf("/Android/");
                return index > 0 ? new File(dir.getPath().substring(0, index)) : dir;
            }
            return null;
        }
    }

    @Override
    public ITarget.StorageInfo getStorageInfo() {
        ITarget.StorageInfo info = new ITarget.StorageInfo();
        StatFs data = new StatFs(Environment.getDataDirectory().getPath());
        info.memTotal = data.getTotalBytes();
        info.memAvailable = data.getAvailableBytes();

        // mediaState stays null here: it is set only on the mount-change push.
        String state = Environment.getExternalStorageState();
        info.isShared = Environment.MEDIA_SHARED.equals(state);
        File sd = Environment.getExternalStorageDirectory();
        if (Environment.MEDIA_MOUNTED.equals(state) && sd != null) {
            info.sdPath = sd.getPath();
            StatFs sdFs = new StatFs(info.sdPath);
            info.sdTotal = sdFs.getTotalBytes();
            info.sdAvailable = sdFs.getAvailableBytes();
            info.isPathCanWrite = sd.canWrite();
            info.mounted = SDCard_Internal;
            File ext = new ExtStorageLocator(context).locate(sd);
            if (ext != null && ext.exists()) {
                info.sdextPath = ext.getPath();
                StatFs extFs = new StatFs(info.sdextPath);
                info.sdextTotal = extFs.getTotalBytes();
                info.sdextAvailable = extFs.getAvailableBytes();
                info.mounted = SDCard_EXTERNAL;
            }
        } else {
            info.mounted = SDCard_NONE;
        }
        return info;
    }
}
