/*
 * Copies the content behind a Uri into a file path, and closes streams without letting close
 * errors escape.
 */
package com.cydalin.whatsdeleted.media;

import android.content.Context;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCopyUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns true only when the whole stream was copied; any exception, such as a null input
     * stream or a missing destination folder, gives false. Both streams are closed in finally in
     * either case.
     */
    public static boolean copyUriToFile(Context context, Uri srcUri,String destPath){
        InputStream ins = null;
        OutputStream os = null;
        try {
            ins = context.getContentResolver().openInputStream(srcUri);
            os = new FileOutputStream(destPath);

            int len = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream and 0 only for an empty buffer, so the > 0 test
            // ends the loop at the end.
            while ((len = ins.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            return true;
        }catch (Exception e){
            //nothing to do
        } finally {
            closeQuietly(ins);
            closeQuietly(os);
        }
        return false;
    }


}
