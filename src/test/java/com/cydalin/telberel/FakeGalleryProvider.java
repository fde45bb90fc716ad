package com.cydalin.telberel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The media store for the tests: the image and video files added to it, with their data columns. */
public class FakeGalleryProvider extends ContentProvider {
    private final List<File> images = new ArrayList<>();
    private final List<File> videos = new ArrayList<>();

    public void addImage(File file) {
        images.add(file);
    }

    public void addVideo(File file) {
        videos.add(file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name", "_size", "date_modified"});
        for (File file : uri.getPath().contains("/video/") ? videos : images) {
            if (file.exists()) {
                cursor.addRow(new Object[]{file.getPath(), file.getName(), file.length(), file.lastModified() / 1000});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
