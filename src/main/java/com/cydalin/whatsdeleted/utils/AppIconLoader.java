/*
 * Loads a Drawable into an ImageView through Glide, center-cropped with a disk cache, and falls
 * back to a default app icon resource when loading fails; the two sized helpers only choose which
 * fallback resource to pass.
 */
package com.cydalin.whatsdeleted.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cydalin.whatsdeleted.R;

/**
 * 加载应用图标
 */
public abstract class AppIconLoader {

    public static void loadIcon32(Context context, Drawable drawable, ImageView imageView) {
        loadImage(context, drawable, context == null ? null : context.getDrawable(R.drawable.apps_ic32_normal), imageView);
    }

    public static void loadIcon48(Context context, Drawable drawable, ImageView imageView) {
        loadImage(context, drawable, context == null ? null : context.getDrawable(R.drawable.apps_ic48_normal), imageView);
    }

    /**
     * Returns without touching the ImageView when context is null, since Glide.with needs a
     * context to start a request.
     */
    public static void loadImage(Context context, Drawable drawable, Drawable errorDrawable, ImageView imageView) {
        if (context == null) {
            return;
        }

        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .error(errorDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
