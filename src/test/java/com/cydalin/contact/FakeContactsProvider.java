package com.cydalin.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * A small contacts provider for the tests: raw contacts (with the deleted flag the system keeps
 * until it purges a contact) and their name and phone data rows, in an in-memory database.
 */
public class FakeContactsProvider extends ContentProvider {
    private static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    private static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " deleted INTEGER DEFAULT 0, display_name TEXT, sort_key TEXT, account_type TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT)");
        return true;
    }

    /** A live contact with one phone number; returns its raw contact id. */
    public long add(String name, String phone) {
        ContentValues raw = new ContentValues();
        raw.put("display_name", name);
        raw.put("sort_key", name);
        long id = db.insert("raw_contacts", null, raw);
        raw.clear();
        raw.put("contact_id", id);
        db.update("raw_contacts", raw, "_id=?", new String[]{"" + id});
        ContentValues data = new ContentValues();
        data.put("raw_contact_id", id);
        data.put("mimetype", PHONE);
        data.put("data1", phone);
        db.insert("data", null, data);
        return id;
    }

    /** What the contacts app does on delete: the raw contact stays, flagged deleted. */
    public void markDeleted(long id) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        db.update("raw_contacts", values, "_id=?", new String[]{"" + id});
    }

    /** A contact the system purged: no row is left. */
    public void purge(long id) {
        db.delete("raw_contacts", "_id=?", new String[]{"" + id});
        db.delete("data", "raw_contact_id=?", new String[]{"" + id});
    }

    public void setPhone(long id, String phone) {
        ContentValues values = new ContentValues();
        values.put("data1", phone);
        db.update("data", values, "raw_contact_id=? AND mimetype=?", new String[]{"" + id, PHONE});
    }

    public boolean isDeleted(long id) {
        try (Cursor c = db.rawQuery("SELECT deleted FROM raw_contacts WHERE _id=?", new String[]{"" + id})) {
            return !c.moveToFirst() || c.getInt(0) == 1;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String order = sortOrder == null ? null : sortOrder.replace(" COLLATE LOCALIZED", "");
        if (uri.getPath().startsWith("/data/phones")) {
            return db.rawQuery("SELECT r._id AS raw_contact_id, r.display_name, d.data1, r.account_type,"
                    + " r.account_name FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id"
                    + " WHERE r.deleted = 0 AND d.mimetype = ?", new String[]{PHONE});
        }
        return db.query("raw_contacts", projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPath().startsWith("/raw_contacts")) {
            long id = db.insert("raw_contacts", null, values);
            ContentValues link = new ContentValues();
            link.put("contact_id", id);
            db.update("raw_contacts", link, "_id=?", new String[]{"" + id});
            return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);
        }
        String rawId = values.getAsString("raw_contact_id");
        if (NAME.equals(values.getAsString("mimetype"))) {
            ContentValues name = new ContentValues();
            name.put("display_name", values.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
            name.put("sort_key", values.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
            db.update("raw_contacts", name, "_id=?", new String[]{rawId});
        }
        ContentValues row = new ContentValues();
        row.put("raw_contact_id", rawId);
        row.put("mimetype", values.getAsString("mimetype"));
        row.put("data1", values.getAsString("data1"));
        return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, db.insert("data", null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("raw_contacts", values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("raw_contacts", selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
