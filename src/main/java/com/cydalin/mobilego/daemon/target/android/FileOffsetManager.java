package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;

import com.cydalin.mobilego.daemon.target.FileIndexCache;
import com.cydalin.mobilego.daemon.target.FileTarget;

import java.util.HashMap;

/**
 * The file targets of a connection by id, and their ids by path.
 */
public class FileOffsetManager implements FileIndexCache {
    private final HashMap<String, FileTarget> idFileHash = new HashMap<String, FileTarget>();
    private final HashMap<String, String> pathIdHash = new HashMap<String, String>();

    public FileOffsetManager(Context context) {
    }

    @Override
    public HashMap<String, FileTarget> getIdFileHash() {
        return idFileHash;
    }

    @Override
    public HashMap<String, String> getPathIdHash() {
        return pathIdHash;
    }
}
