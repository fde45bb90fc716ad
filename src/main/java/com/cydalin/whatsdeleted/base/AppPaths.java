package com.cydalin.whatsdeleted.base;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description：应用统一存储路径
 */
public abstract class AppPaths {

    /**
     * Every getter reads this on each call, so setAppRootPath changes all paths returned
     * afterwards.
     */
    private static String rootPath = Environment.getDataDirectory().getPath();
    private static List<File> files = new ArrayList<>();
    /**
     * Both stamps are fixed at class load, so the two db path getters return the same folder for
     * the whole process. Example: stamp 1234567890 gives .../Databases/1234567890/msgstore.db.
     */
    private static long runtimeMillisMss = System.currentTimeMillis();
    private static long runtimeMillisMsg = runtimeMillisMss;

    private static final String MobileTrans = "MobileTrans";

    /**
     * Returns the same File, and the mkdirs result is ignored, so the directory may still be
     * missing.
     */
    public static File ensureDirectory(File mExportFile) {
        if (!mExportFile.exists()) {
            mExportFile.mkdirs();
        }
        return mExportFile;
    }

    /**
     * 当dir需要建立多层文件夹时使用
     *
     * @param dir 目录
     * @return 成功返回true, 失败返回false
     */
    public static boolean mkdirsRecursive(File dir) {
        // Builds missing parents first, then the leaf. Only the leaf's mkdir result is returned,
        // so it is false when the leaf already exists.
        if (!dir.getParentFile().exists()) {
            // 如果父目录不存在，递归调用构建父目录
            mkdirsRecursive(dir.getParentFile());
        }
        return dir.mkdir();
    }

    /**
     * Roots containing "MobileTrans" switch to the wutstoios folder; the storage and log getters
     * follow the same rule.
     */
    public static String getAppHomeDir() {
        String temppath = rootPath + "/cydalin";

        if (rootPath.contains(MobileTrans)) {
            temppath = rootPath + "/cydalin/wutstoios";
        }

        File file = new File(temppath);
        if (!file.exists()) {
            mkdirsRecursive(file);
        }
        return temppath;
    }

    public static String getAppRootPath() {
        return AppPaths.rootPath;
    }

    public static String getMsgStoreDbPath() {
        // Creates the stamped directory only; the db file inside it is left to the caller.
        String filePath = getStorageTempDbDir() + AppPaths.runtimeMillisMsg;
        File file = new File(filePath);

        if (!file.exists()) {
            mkdirsRecursive(file);
        }

        return filePath + "/msgstore.db";
    }

    /*[SD卡]根目录 */
    public static File getSDCardDir() {
        return new File(Environment.getExternalStorageDirectory().getPath());
    }

    public static void setAppRootPath(String str) {
        AppPaths.rootPath = str;
    }

    public static String getStorageDir() {
        String temppath = rootPath + "/cydalin/whutsapper";
        if (rootPath.contains(MobileTrans)) {
            temppath = rootPath + "/cydalin/wutstoios";
        }

        File file = new File(temppath);
        if (!file.exists()) {
            mkdirsRecursive(file);
        }

        return temppath;
    }

    public static String getStorageLogDir() {
        String temppath = rootPath + "/cydalin/whutsapper_log";
        if (rootPath.contains(MobileTrans)) {
            temppath = rootPath + "/cydalin/wutstoios/whutsapper_log";
        }

        File file = new File(temppath);
        if (!file.exists()) {
            mkdirsRecursive(file);
        }

        return temppath;
    }

    public static String getStorageTempDbDir() {

        // The trailing "/" makes the stamp appended by the db getters a subfolder.
        String path = getStorageDir() + "/Databases/";
        File file = new File(path);

        if (!file.exists()) {
            mkdirsRecursive(file);
        }

        return path;
    }

    /**
     * isBusiness() selects the variant here and in the package and folder getters below.
     */
    public static String getTransAppName() {
        if (FolderAccessState.isBusiness()) {
            return "WhatsApp Business";
        } else {
            return "WhatsApp";
        }
    }

    public static String getTransAppPackageName() {
        if (FolderAccessState.isBusiness()) {
            return "com.whatsapp.w4b";
        } else {
            return "com.whatsapp";
        }
    }

    public static String getWssAppDbPath() {
        String filePath = getStorageTempDbDir() + AppPaths.runtimeMillisMss;
        File file = new File(filePath);

        if (!file.exists()) {
            mkdirsRecursive(file);
        }


        return filePath + "/wss_app.db";
    }

    /**
     * 旧的目录：[SD卡]/AppName/
     */
    public static String getWutsOldDir() {
        if (FolderAccessState.isBusiness()) {
            return getSDCardDir().getPath() + "/WhatsApp Business/";
        } else {
            return getSDCardDir().getPath() + "/WhatsApp/";
        }
    }

    /**
     * 新的目录： [SD卡]/Android/media/[包名]/AppName/
     */
    public static String getWutsNewDir() {
        if (FolderAccessState.isBusiness()) {
            return getSDCardDir().getPath() + "/Android/media/" + "com.whatsapp.w4b" + "/WhatsApp " +
                    "Business" + "/";
        } else {
            return getSDCardDir().getPath() + "/Android/media/" + "com.whatsapp" + "/WhatsApp/";
        }
    }

    /**
     * Unlike the other getters, the default path here sits directly under the root.
     */
    public static String getToAndAppHomeDir() {
        String temppath = rootPath + "/wutstoandroid/";
        if (rootPath.contains(MobileTrans)) {
            temppath = rootPath + "/cydalin/wutstoandroid/";
        }

        File file = new File(temppath);
        if (!file.exists()) {
            mkdirsRecursive(file);
        }

        return temppath;
    }

    public static String getToAndStorageDir() {
        String path = getToAndAppHomeDir() + "whutsapper/";
        File file = new File(path);
        if (!file.exists()) {
            mkdirsRecursive(file);
        }

        return path;
    }

    public static String getToAndStorageLogDir() {
        // Nested in the log dir, so it follows the same root switch.
        String path = getStorageLogDir() + "/ToAndroidLog/";
        File file = new File(path);
        if (!file.exists()) {
            mkdirsRecursive(file);
        }

        return path;
    }
}
