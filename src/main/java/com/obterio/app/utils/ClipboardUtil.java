/*
 * Places the given string on the system clipboard as plain text under a fixed label. It goes
 * through the application context, so the caller's context is not held.
 */
package com.obterio.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public abstract class ClipboardUtil {

    public static void copyText(Context context, String path) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", path);
        clipboardManager.setPrimaryClip(clipData);
    }

}
