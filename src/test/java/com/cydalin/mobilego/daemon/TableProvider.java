package com.cydalin.mobilego.daemon;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the phone's content providers in tests: one in-memory SQLite table per path
 * (content://authority/a/b -> table a_b, a trailing number is the row id; no path -> the
 * authority's name). Tables and columns are made the first time a query, selection, order or
 * insert names them, so the daemon's own SQL runs unchanged against the rows a test puts in.
 */
public class TableProvider extends ContentProvider {
    private static final Set<String> SQL_WORDS = new HashSet<String>(Arrays.asList(("and or not null is in like "
            + "desc asc as sum count max min limit collate nocase between distinct case when then else end "
            + "group by having order select from where exists union true false ifnull length lower upper glob "
            + "localized escape").split(" ")));
    private static final Pattern WORD = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    private static String table(Uri uri) {
        List<String> parts = new ArrayList<String>();
        for (String seg : uri.getPathSegments()) {
            if (!seg.matches("\\d+")) {
                parts.add(seg.replaceAll("[^A-Za-z0-9_]", "_"));
            }
        }
        String name = parts.isEmpty() ? uri.getAuthority() : String.join("_", parts);
        return "t_" + name.replaceAll("[^A-Za-z0-9_]", "_");
    }

    private static String rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    private synchronized void ensure(String table, Iterable<String> columns) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = new HashSet<String>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (c.moveToNext()) {
            have.add(c.getString(1).toLowerCase(Locale.ROOT));
        }
        c.close();
        for (String col : columns) {
            if (col != null && !have.contains(col.toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + col);
                have.add(col.toLowerCase(Locale.ROOT));
            }
        }
    }

    private static List<String> words(String... sql) {
        List<String> out = new ArrayList<String>();
        for (String s : sql) {
            if (s == null) {
                continue;
            }
            Matcher m = WORD.matcher(s.replaceAll("'[^']*'", "''"));
            while (m.find()) {
                int end = m.end();
                boolean call = end < s.length() && s.charAt(end) == '(';
                if (!call && !SQL_WORDS.contains(m.group().toLowerCase(Locale.ROOT))) {
                    out.add(m.group());
                }
            }
        }
        return out;
    }

    private static String[] withId(Uri uri, String selection) {
        String id = rowId(uri);
        if (id == null) {
            return new String[]{selection};
        }
        return new String[]{selection == null ? "_id=" + id : "(" + selection + ") AND _id=" + id};
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = table(uri);
        List<String> cols = new ArrayList<String>();
        if (projection != null) {
            for (String p : projection) {
                String[] split = p.split("(?i)\\s+as\\s+");
                cols.addAll(words(split[0]));
            }
        }
        cols.addAll(words(selection, sortOrder));
        ensure(table, cols);
        return db.query(table, projection, withId(uri, selection)[0], args, null, null, sortOrder);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        ensure(table, values.keySet());
        long id = db.insert(table, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        String table = table(uri);
        List<String> cols = new ArrayList<String>(values.keySet());
        cols.addAll(words(selection));
        ensure(table, cols);
        return db.update(table, values, withId(uri, selection)[0], args);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        String table = table(uri);
        ensure(table, words(selection));
        return db.delete(table, withId(uri, selection)[0], args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
