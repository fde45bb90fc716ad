/*
 * Process-wide single-instance cache from file path to MD5 text; put silently ignores a null key
 * or value, and both calls lock on the instance.
 */
package com.obterio.app.recoverymodule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

enum MD5Collections {
    /**
     * 单例
     */
    INSTANCE;

    private final Map<String, String> md5Map = new ConcurrentHashMap<>();

    public synchronized String get(String key) {
        return md5Map.get(key);
    }

    public synchronized void put(String key, String value) {
        if(key == null || value == null) return;
        md5Map.put(key, value);
    }

}
