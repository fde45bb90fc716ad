package app.fileio;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.bean.ProgressBean;
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Recovers one file: copies it into the chosen recovery folder on primary storage (the folder
 * name saved in RecoverPathDatabase), records it in the recovery history, and reports the path of
 * the copy. Runs on the calling thread; call it off the main thread.
 */
public final class FileRecoverUtils {

    public interface RecoverCallback {
        void onSuccess(String recoverPath);

        void onFailure();
    }

    private FileRecoverUtils() {
    }

    public static void recoverFile(ProgressBean bean, RecoverCallback callback) {
        recoverToDefaultFolder(AppModuleApplication.sApplication, bean, callback);
    }

    public static void recoverToDefaultFolder(Context context, ProgressBean bean, RecoverCallback callback) {
        File target = null;
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), RecoverPathDatabase.getSavePath(context));
            if (!folder.exists() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            target = uniqueTarget(folder, bean.name);
            InputStream in;
            if (!TextUtils.isEmpty(bean.uriStr)) {
                in = context.getContentResolver().openInputStream(Uri.parse(bean.uriStr));
            } else {
                in = new FileInputStream(bean.fullpath);
            }
            if (in == null) {
                throw new IOException("cannot read " + bean.fullpath);
            }
            copy(in, new FileOutputStream(target));
            RecoverHistoryDatabase.saveRecoveredFile(target, bean);
        } catch (Exception e) {
            e.printStackTrace();
            if (target != null && target.exists()) {
                target.delete();
            }
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(target.getAbsolutePath());
        }
    }

    /**
     * True when the file already lies in the recovery folder (its name aside).
     */
    public static boolean isSamePathIgnoringName(File file, File recoverFolder, String name) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(recoverFolder.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * "a.jpg" when free, else "a(1).jpg", "a(2).jpg" and so on.
     */
    static File uniqueTarget(File folder, String name) {
        File target = new File(folder, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; target.exists(); i++) {
            target = new File(folder, base + "(" + i + ")" + ext);
        }
        return target;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }
}
