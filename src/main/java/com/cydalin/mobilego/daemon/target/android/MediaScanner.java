package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the system media scanner to index a file the peer wrote.
 */
public class MediaScanner implements MediaScannerProvider {
    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    @Override
    public void scanFile(String path, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{path},
                mimeType == null ? null : new String[]{mimeType}, null);
    }
}
