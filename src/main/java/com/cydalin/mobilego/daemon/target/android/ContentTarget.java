package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

/**
 * Base of the providers that read and write an Android content provider: the context, its
 * content resolver, and the helpers they share for filling ContentValues.
 */
public abstract class ContentTarget {
    /** The device's SDK level, for the branches that differ between releases. */
    public static final int SysSDK = Build.VERSION.SDK_INT;
    /** Authority of the calendar provider. */
    public static final String Calendar_AUTHORITY = "com.android.calendar";

    protected Context context;
    protected ContentResolver contentResolver;

    public ContentTarget(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Puts a value the peer sent: a null value (not sent) leaves the column out, an empty one
     * clears it. Returns 1 when the column was put, else 0.
     */
    public static int updateColumn(ContentValues values, String column, String value) {
        if (value == null) {
            return 0;
        }
        if (value.length() == 0) {
            values.putNull(column);
        } else {
            values.put(column, value);
        }
        return 1;
    }

    /**
     * 1 when the value holds text, else 0.
     */
    public static int existData(String value) {
        return value != null && value.length() > 0 ? 1 : 0;
    }
}
