package com.cydalin.pre2recoveryimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares one file through the system chooser, by a content URI of the app's FileProvider.
 */
public final class ShareUtils {

    public enum ShareType {
        image("image/*"),
        video("video/*"),
        audio("audio/*");

        public final String mimeType;

        ShareType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    private ShareUtils() {
    }

    /**
     * Does nothing for an empty path or a missing file, or when no app can take the share.
     */
    public static void share(Context context, String path, ShareType type) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType(type != null ? type.mimeType : "*/*");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(send, null);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
