package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cydalin.mobilego.daemon.target.CountableTarget;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.ProgressListener;

/**
 * The calendars (accounts) of the calendar provider; each one travels as a CalendarEvent that
 * carries the calendar's columns.
 */
public class CalendarAccountManager extends ContentTarget implements CountableTarget {
    private final Uri calendarsUri = Uri.parse("content://" + Calendar_AUTHORITY + "/calendars");
    private static final String[] PROJECTION = {"_id", "calendar_displayName", "name",
            "account_name", "account_type", "calendar_access_level", "visible", "sync_events",
            "ownerAccount", "calendar_timezone", "canModifyTimeZone", "canOrganizerRespond"};

    public CalendarAccountManager(Context context) {
        super(context);
    }

    public class CalendarFactory implements com.cydalin.mobilego.daemon.target.CursorTargetFactory<ITarget.CalendarEvent> {
        @Override
        public Cursor getSingleCursor() {
            return contentResolver.query(calendarsUri, PROJECTION, null, null, "_id");
        }

        @Override
        public ITarget.CalendarEvent createTarget(Cursor c) {
            ITarget.CalendarEvent cal = new ITarget.CalendarEvent();
            cal.setId(c.getString(0));
            cal.calendarId = c.getString(0);
            cal.calendarName = c.getString(1);
            cal.caName = c.getString(2);
            cal.account = c.getString(3);
            cal.account_type = c.getString(4);
            cal.calendarAccessLevel = c.getString(5);
            cal.visible = c.getString(6);
            cal.syncEvents = c.getString(7);
            cal.ownerAccount = c.getString(8);
            cal.timeZone = c.getString(9);
            cal.canModifyTimeZone = c.getString(10);
            cal.canOrganizerRespond = c.getString(11);
            return cal;
        }
    }

    @Override
    public ITarget[] getChildren() {
        ITarget.CalendarEvent[] list = querySingleNoParam(new CalendarFactory(), new ITarget.CalendarEvent[0]);
        return list == null ? new ITarget.CalendarEvent[0] : list;
    }

    @Override
    public boolean loadTargets(ProgressListener notify) {
        querySingle(notify, new CalendarFactory(), new ITarget.CalendarEvent[0]);
        return true;
    }

    @Override
    public int getCount() {
        Cursor c = contentResolver.query(calendarsUri, new String[]{"_id"}, null, null, null);
        if (c == null) {
            return 0;
        }
        int count = c.getCount();
        c.close();
        return count;
    }

    private ContentValues values(ITarget.CalendarEvent cal) {
        ContentValues values = new ContentValues();
        updateColumn(values, "calendar_displayName", cal.calendarName);
        updateColumn(values, "name", cal.caName);
        updateColumn(values, "account_name", cal.account);
        updateColumn(values, "account_type", cal.account_type);
        updateColumn(values, "calendar_access_level", cal.calendarAccessLevel);
        updateColumn(values, "visible", cal.visible);
        updateColumn(values, "sync_events", cal.syncEvents);
        updateColumn(values, "ownerAccount", cal.ownerAccount);
        updateColumn(values, "calendar_timezone", cal.timeZone);
        return values;
    }

    /**
     * A calendar is added as a local one: its writes then need no sync adapter.
     */
    @Override
    public int insertTarget(ITarget target) {
        ITarget.CalendarEvent cal = (ITarget.CalendarEvent) target;
        if (cal.account_type == null) {
            cal.account_type = "LOCAL";
        }
        Uri uri = calendarsUri.buildUpon().appendQueryParameter("caller_is_syncadapter", "true")
                .appendQueryParameter("account_name", cal.account)
                .appendQueryParameter("account_type", cal.account_type).build();
        Uri inserted = contentResolver.insert(uri, values(cal));
        if (inserted == null) {
            return 0;
        }
        cal.setId(ContentUris.parseId(inserted));
        return 1;
    }

    @Override
    public int removeTarget(ITarget target) {
        return contentResolver.delete(ContentUris.withAppendedId(calendarsUri, ((ITarget.CalendarEvent) target).getId_long()), null, null);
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
        ITarget.CalendarEvent cal = (ITarget.CalendarEvent) target;
        return contentResolver.update(ContentUris.withAppendedId(calendarsUri, cal.getId_long()), values(cal), null, null);
    }

    @Override
    public int deleteAll() {
        return contentResolver.delete(calendarsUri, "_id>0", null);
    }
}
