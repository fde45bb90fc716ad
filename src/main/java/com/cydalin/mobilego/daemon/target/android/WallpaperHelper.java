package com.cydalin.mobilego.daemon.target.android;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.PaperProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The home and lock screen wallpapers: read as JPEG data (Base64), set from image files the peer
 * wrote to the phone.
 */
public class WallpaperHelper implements PaperProvider {
    private final Context context;
    private final WallpaperManager manager;

    private WallpaperHelper(Context context, WallpaperManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * Null when the device has no wallpaper service.
     */
    public static WallpaperHelper create(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        return manager == null ? null : new WallpaperHelper(context, manager);
    }

    private static String encode(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 85, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public ITarget.WallpaperInfo getPaper() {
        ITarget.WallpaperInfo info = new ITarget.WallpaperInfo();
        try {
            info.homescreendata = encode(manager.getDrawable(WallpaperManager.FLAG_SYSTEM));
            info.lockscreendata = encode(manager.getDrawable(WallpaperManager.FLAG_LOCK));
        } catch (SecurityException e) {
            // reading the wallpaper needs storage access on this release
        }
        return info;
    }

    private boolean set(String path, int which) throws Exception {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        manager.setBitmap(bitmap, null, true, which);
        return true;
    }

    /**
     * Sets the home screen from homePath and the lock screen from lockPath; either may be null.
     * True when at least one was set.
     */
    @Override
    public boolean setPaper(String homePath, String lockPath) {
        try {
            boolean home = set(homePath, WallpaperManager.FLAG_SYSTEM);
            boolean lock = set(lockPath, WallpaperManager.FLAG_LOCK);
            return home || lock;
        } catch (Exception e) {
            return false;
        }
    }
}
