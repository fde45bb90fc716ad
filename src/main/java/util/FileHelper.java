package util;

import java.io.File;
import java.io.IOException;

/**
 * Marker files of the path fixer: made and removed by path.
 */
public class FileHelper {
    /**
     * Makes the file (and its folders): 1 when made, 0 when it was there, -1 on failure.
     */
    public static int createFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return 0;
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            return file.createNewFile() ? 1 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
