package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.cydalin.mobilego.daemon.target.CursorTargetFactory;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.ProgressListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    public static int updateColumn(ContentValues values, String column, int value) {
        values.put(column, value);
        return 1;
    }

    public static int updateColumn(ContentValues values, String column, long value) {
        values.put(column, value);
        return 1;
    }

    /**
     * 1 when the value holds text, else 0.
     */
    public static int existData(String value) {
        return value != null && value.length() > 0 ? 1 : 0;
    }

    /**
     * Reads every row of the factory's cursor and hands them to the listener in pages, as the
     * media managers do: onProgress gets the row count and gives the number of pages, then each
     * page of at most getOneMax() targets goes to onResult(index, pages, page). No rows (or no
     * cursor) give one onResult(0, 0, null).
     */
    public <T extends ITarget> void querySingle(ProgressListener listener,
            CursorTargetFactory<? extends ITarget> factory, T[] type) {
        Cursor cursor = factory.getSingleCursor();
        if (cursor == null) {
            listener.onResult(0, 0, null);
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                listener.onResult(0, 0, null);
                return;
            }
            int round = listener.onProgress(cursor.getCount());
            int onepage = Math.max(1, listener.getOneMax());
            List<T> page = new ArrayList<T>(onepage);
            int idx = 0;
            do {
                T target = (T) factory.createTarget(cursor);
                if (target != null) {
                    page.add(target);
                }
                if (page.size() >= onepage) {
                    listener.onResult(idx, round, page.toArray(Arrays.copyOf(type, 0)));
                    page.clear();
                    idx++;
                    if (idx >= round) {
                        break;
                    }
                }
            } while (cursor.moveToNext());
            if (page.size() > 0) {
                listener.onResult(round - 1, round, page.toArray(Arrays.copyOf(type, 0)));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads every row of the factory's cursor at once; null when there is no cursor.
     */
    public <T extends ITarget> T[] querySingleNoParam(CursorTargetFactory<? extends ITarget> factory,
            T[] type) {
        Cursor cursor = factory.getSingleCursor();
        if (cursor == null) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                T target = (T) factory.createTarget(cursor);
                if (target != null) {
                    list.add(target);
                }
            }
        } finally {
            cursor.close();
        }
        return list.toArray(Arrays.copyOf(type, 0));
    }
}
