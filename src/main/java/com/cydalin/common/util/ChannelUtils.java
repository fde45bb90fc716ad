package com.cydalin.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;

/** The install channel named in the manifest's meta-data, and a guard against double taps. */
public final class ChannelUtils {
    private static final long FAST_CLICK_MS = 500;
    private static long sLastClick;

    private ChannelUtils() {
    }

    /** The meta-data value under key, or "" when the manifest has none. */
    public static String getChannelValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when this tap comes within half a second of the last one that counted. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClick < FAST_CLICK_MS) {
            return true;
        }
        sLastClick = now;
        return false;
    }
}
