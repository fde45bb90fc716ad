/*
 * Builds a Uri that other apps can open for a file.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public abstract class FileUriUtils {
    public static Uri getFileUri(Context context, File file) {
        return getFileUriForAuthority(context, getAuthority(), file);
    }

    public static Uri getFileUriForAuthority(Context context, String authority, File file) {
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context, authority, file);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            return uri;
        }
    }

    public static String getAuthority() {
        return "com.obterio.app.provider";
    }
}
