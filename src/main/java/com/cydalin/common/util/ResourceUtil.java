package com.cydalin.common.util;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cydalin.common.module.app.AppModuleApplication;

/** Resources read through the running application, for code that holds no Context. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static Application getApplication() {
        return AppModuleApplication.sApplication;
    }

    public static String getString(int resId) {
        return getApplication().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getApplication().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getApplication().getString(resId, args);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getApplication(), resId);
    }
}
