/*
 * Checks runtime permissions against a given context or, when none is given, against the
 * application held in AppModuleApplication.sApplication, and returns false when neither exists.
 */
package com.cydalin.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.cydalin.common.module.app.AppModuleApplication;

public abstract class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        Context ctx = context == null ? AppModuleApplication.sApplication : context;
        if (ctx == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAppPermission(String permission) {
        Context ctx = AppModuleApplication.sApplication;
        if (ctx == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The NewApi warning is silenced because isExternalStorageManager is reached only on API 30
     * and later.
     */
    @SuppressLint("NewApi")
    public static boolean hasStoragePermission() {
        // Below API 23, permissions are granted at install time, so the result is true. API 23 to
        // 29 need both read and write external storage. API 30 and later ask whether the app has
        // all-files access.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return hasAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasAppPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            return Environment.isExternalStorageManager();
        }
    }
}
