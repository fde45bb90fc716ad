package com.cydalin.whatsdeleted.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cydalin.common.R;

/**
 * The runtime storage permission the media copies need: the media-read permissions from Android
 * 13, the external-storage read permission below.
 */
public class StoragePermission2 extends PermissionItem {
    public static final int REQUEST_CODE = 9012;

    public static String[] permissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public boolean isGranted(Context context, String topClassName) {
        for (String permission : permissions()) {
            // Write access is granted no more from Android 11; only read counts there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system; the answer comes to the activity's onRequestPermissionsResult, and callers
     * check isGranted again.
     */
    @Override
    public boolean request(Activity activity, String topClassName) {
        ActivityCompat.requestPermissions(activity, permissions(), REQUEST_CODE);
        return false;
    }

    @Override
    public int getTip() {
        return R.string.wrong_storage_tip;
    }
}
