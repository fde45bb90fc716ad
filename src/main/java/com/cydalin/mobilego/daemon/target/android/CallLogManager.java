package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.cydalin.mobilego.daemon.target.CallLogOperations;
import com.cydalin.mobilego.daemon.target.CallLogRecord;
import com.cydalin.mobilego.daemon.util.TargetNotFoundException;

import java.util.ArrayList;
import java.util.List;

import app.daemon.model.CallLogEntry;

/**
 * The call log, over the CallLog.Calls provider.
 */
public class CallLogManager extends ContentTarget implements CallLogOperations {
    private static final String[] PROJECTION = {
            CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION,
            CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME};

    public CallLogManager(Context context) {
        super(context);
    }

    @Override
    public void deleteCallLog(CallLogRecord callLog) throws TargetNotFoundException {
        Uri uri = ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, Long.parseLong(callLog.getId()));
        if (contentResolver.delete(uri, null, null) <= 0) {
            throw new TargetNotFoundException("calllog " + callLog.getId() + " not found.");
        }
    }

    @Override
    public int insertCallLog(CallLogRecord callLog) {
        ContentValues values = new ContentValues();
        updateColumn(values, CallLog.Calls.NUMBER, callLog.getNumber());
        updateColumn(values, CallLog.Calls.DATE, callLog.getTime());
        updateColumn(values, CallLog.Calls.DURATION, callLog.getDuration());
        updateColumn(values, CallLog.Calls.TYPE, callLog.getType());
        updateColumn(values, CallLog.Calls.CACHED_NAME, callLog.getName());
        Uri uri = contentResolver.insert(CallLog.Calls.CONTENT_URI, values);
        if (uri == null) {
            return 0;
        }
        callLog.setId(String.valueOf(ContentUris.parseId(uri)));
        return 1;
    }

    @Override
    public int getCount() {
        Cursor c = contentResolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls._ID}, null, null, null);
        if (c == null) {
            return 0;
        }
        int count = c.getCount();
        c.close();
        return count;
    }

    @Override
    public CallLogRecord[] getAllCallLog() {
        List<CallLogRecord> list = new ArrayList<CallLogRecord>();
        Cursor c = contentResolver.query(CallLog.Calls.CONTENT_URI, PROJECTION, null, null, CallLog.Calls.DATE + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                CallLogEntry entry = new CallLogEntry();
                entry.setId(c.getString(0));
                entry.setNumber(c.getString(1));
                entry.setTime(c.getString(2));
                entry.setDuration(c.getString(3));
                entry.setType(c.getString(4));
                entry.setName(c.getString(5));
                list.add(entry);
            }
            c.close();
        }
        return list.toArray(new CallLogRecord[0]);
    }

    @Override
    public void clearCallLog() {
        contentResolver.delete(CallLog.Calls.CONTENT_URI, null, null);
    }
}
