package com.cydalin.whatsdeleted.media;

import android.Manifest;
import android.content.Context;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Whether WhatsApp's media folder can be read. From Android 11 that takes the folder grant the
 * user gives through the document picker (StoragePermission asks for it); below, the storage
 * permission.
 */
public final class StorageChecker {
    private StorageChecker() {
    }

    public static boolean isStorageGranted(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
                if (permission.isReadPermission()
                        && permission.getUri().toString().contains(Uri.encode("Android/media"))) {
                    return true;
                }
            }
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
