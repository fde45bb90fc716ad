package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetCollectionB;

import java.util.ArrayList;
import java.util.List;

/**
 * Browser bookmarks, over the browser's bookmarks provider where the device still has one (it left
 * the platform in Android 6); without it the list is empty and writes change nothing.
 */
public class BookmarkManager extends ContentTarget implements TargetCollectionB {
    private static final Uri BOOKMARKS_URI = Uri.parse("content://browser/bookmarks");

    public BookmarkManager(Context context) {
        super(context);
    }

    @Override
    public ITarget[] getChildren() {
        List<ITarget.BookmarkInfo> list = new ArrayList<ITarget.BookmarkInfo>();
        try {
            Cursor c = contentResolver.query(BOOKMARKS_URI, new String[]{"_id", "title", "url", "date", "bookmark"},
                    "bookmark=1", null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    ITarget.BookmarkInfo info = new ITarget.BookmarkInfo();
                    info.setId(c.getString(0));
                    info.title = c.getString(1);
                    info.url = c.getString(2);
                    info.date = c.getString(3);
                    info.bookmark = c.getInt(4);
                    list.add(info);
                }
                c.close();
            }
        } catch (Exception e) {
            // no bookmarks provider
        }
        return list.toArray(new ITarget.BookmarkInfo[0]);
    }

    @Override
    public int insertTarget(ITarget target) {
        ITarget.BookmarkInfo info = (ITarget.BookmarkInfo) target;
        ContentValues values = new ContentValues();
        updateColumn(values, "title", info.title);
        updateColumn(values, "url", info.url);
        values.put("bookmark", 1);
        try {
            Uri uri = contentResolver.insert(BOOKMARKS_URI, values);
            if (uri == null) {
                return 0;
            }
            info.setId(ContentUris.parseId(uri));
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int removeTarget(ITarget target) {
        try {
            return contentResolver.delete(ContentUris.withAppendedId(BOOKMARKS_URI,
                    ((ITarget.BookmarkInfo) target).getId_long()), null, null);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int removeTargets(ITarget[] targets) {
        int count = 0;
        for (ITarget target : targets) {
            count += removeTarget(target);
        }
        return count;
    }

    @Override
    public int updateTarget(ITarget target) {
        ITarget.BookmarkInfo info = (ITarget.BookmarkInfo) target;
        ContentValues values = new ContentValues();
        updateColumn(values, "title", info.title);
        updateColumn(values, "url", info.url);
        try {
            return contentResolver.update(ContentUris.withAppendedId(BOOKMARKS_URI, info.getId_long()), values, null, null);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int deleteAll() {
        try {
            return contentResolver.delete(BOOKMARKS_URI, "bookmark=1", null);
        } catch (Exception e) {
            return 0;
        }
    }
}
