package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.Size;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.ThumbnailProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * JPEG thumbnails of images and videos for the file stream, at the size the peer asks
 * (DEFAULT_WIDTH x DEFAULT_HEIGHT when it gives none).
 */
public class MediaThumbnail implements ThumbnailProvider {
    private final Context context;

    public MediaThumbnail(Context context) {
        this.context = context;
    }

    /**
     * The image at path decoded whole; null when it can't be read.
     */
    public Bitmap loadBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    private static int parse(String value, int def) {
        try {
            int v = Integer.parseInt(value);
            return v > 0 ? v : def;
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public byte[] getThumbnail(ITarget.ImageInfo data) {
        if (data == null || data.path == null) {
            return null;
        }
        int width = parse(data.width, DEFAULT_WIDTH);
        int height = parse(data.height, DEFAULT_HEIGHT);
        Bitmap thumb = null;
        try {
            if (data.type != null && data.type.toLowerCase().startsWith("video")) {
                thumb = ThumbnailUtils.createVideoThumbnail(new File(data.path), new Size(width, height), null);
            } else {
                Bitmap full = loadBitmap(data.path);
                if (full != null) {
                    thumb = ThumbnailUtils.extractThumbnail(full, width, height);
                }
            }
        } catch (Exception e) {
            thumb = null;
        }
        if (thumb == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
