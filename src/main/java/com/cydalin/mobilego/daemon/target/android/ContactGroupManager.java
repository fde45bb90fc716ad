package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.Groups;

import com.cydalin.mobilego.daemon.target.CountableContainer;
import com.cydalin.mobilego.daemon.target.ITarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact groups, over ContactsContract.Groups; each group travels as a ContactNote.
 */
public class ContactGroupManager extends ContentTarget implements CountableContainer {
    private static final String[] PROJECTION = {Groups._ID, Groups.TITLE, Groups.NOTES,
            Groups.SYSTEM_ID, Groups.ACCOUNT_NAME, Groups.ACCOUNT_TYPE, Groups.SOURCE_ID,
            Groups.VERSION, Groups.DIRTY};
    private static final String WHERE = Groups.DELETED + "=0";

    public ContactGroupManager(Context context) {
        super(context);
    }

    @Override
    public ITarget[] getChildren() {
        List<ITarget.ContactNote> list = new ArrayList<ITarget.ContactNote>();
        Cursor c = contentResolver.query(Groups.CONTENT_URI, PROJECTION, WHERE, null, Groups._ID);
        if (c != null) {
            while (c.moveToNext()) {
                ITarget.ContactNote group = new ITarget.ContactNote();
                group.setId(c.getString(0));
                group.title = c.getString(1);
                group.note = c.getString(2);
                group.systemId = c.getString(3);
                group.account_name = c.getString(4);
                group.account_type = c.getString(5);
                group.source_id = c.getString(6);
                group.version = c.getString(7);
                group.dirty = c.getString(8);
                list.add(group);
            }
            c.close();
        }
        return list.toArray(new ITarget.ContactNote[0]);
    }

    @Override
    public int getCount() {
        Cursor c = contentResolver.query(Groups.CONTENT_URI, new String[]{Groups._ID}, WHERE, null, null);
        if (c == null) {
            return 0;
        }
        int count = c.getCount();
        c.close();
        return count;
    }

    private ContentValues values(ITarget.ContactNote group) {
        ContentValues values = new ContentValues();
        updateColumn(values, Groups.TITLE, group.title);
        updateColumn(values, Groups.NOTES, group.note);
        updateColumn(values, Groups.ACCOUNT_NAME, group.account_name);
        updateColumn(values, Groups.ACCOUNT_TYPE, group.account_type);
        return values;
    }

    @Override
    public int insertTarget(ITarget target) {
        ITarget.ContactNote group = (ITarget.ContactNote) target;
        Uri uri = contentResolver.insert(Groups.CONTENT_URI, values(group));
        if (uri == null) {
            return 0;
        }
        group.setId(ContentUris.parseId(uri));
        group.state = ITarget.EIState.insert;
        return 1;
    }

    @Override
    public int removeTarget(ITarget target) {
        ITarget.ContactNote group = (ITarget.ContactNote) target;
        return contentResolver.delete(ContentUris.withAppendedId(Groups.CONTENT_URI, group.getId_long()), null, null);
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
        ITarget.ContactNote group = (ITarget.ContactNote) target;
        return contentResolver.update(ContentUris.withAppendedId(Groups.CONTENT_URI, group.getId_long()), values(group), null, null);
    }

    @Override
    public int deleteAll() {
        return contentResolver.delete(Groups.CONTENT_URI, Groups._ID + ">0", null);
    }
}
