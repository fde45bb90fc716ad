/*
 * Lazily opens the private "config" preferences file once per process and keeps it, with one
 * shared editor, in static fields that every instance reads. init stops early once both are set,
 * and each getInstance call reruns it, so a later call with a usable context can still fill them
 * in; until then getters return their defaults and putters do nothing.
 */
package com.cydalin.common.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.info.AppInfo;

import com.cydalin.common.module.app.AppModuleApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * desc : 对于 {@link SharedPreferences} 的封装。
 */

public class SpUtils2 {

    private static final String SP_NAME = "config";
    /**
     * Double-checked singleton: volatile so other threads see a fully constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static SpUtils2 mSpUtils;
    private static SharedPreferences sp;

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    private static SharedPreferences.Editor editor;

    public SpUtils2(Context context) {
        init(context);
    }

    public final void init(Context context) {
        if(sp != null && editor != null) {
            return;
        }
        context = resolveContext(context);
        if(context == null) {
            return;
        }
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Prefers the given context's application context; with null it falls back to sApplication,
     * which setApplciation assigns. Debug builds throw when that is missing, other builds report
     * an error, try AppModuleApplication.sApplication and return null if that is also unset.
     */
    public final Context resolveContext(Context context) {
        if(context != null) {
            return context.getApplicationContext();
        }
        if(sApplication == null) {
            if(AppInfo.isDebugBuild()) {
                throw new RuntimeException("0x97464");
            } else {
                // 打桩
                ErrorReporter.reportError("0xS01", null);
                sApplication = AppModuleApplication.sApplication;
                if(sApplication == null) {
                    ErrorReporter.reportError("0xS02", null);
                    return null;
                }
            }
        }
        return sApplication.getApplicationContext();
    }


    public static SpUtils2 getInstance(Context context) {
        if (mSpUtils == null) {
            synchronized (SpUtils2.class) {
                if (mSpUtils == null) {
                    mSpUtils = new SpUtils2(context);
                    return mSpUtils;
                }
            }
        }
        mSpUtils.init(context);
        return mSpUtils;
    }

    /**
     * Reads with ResourceUtil.getApplication() as context and returns "" when the key is absent or
     * the preferences are not yet open.
     */
    public static String getGoogleAdId() {
        return getInstance(ResourceUtil.getApplication()).getString("KeyGoogleAdId", "");
    }


    public static void setApplciation(Application application) {
        sApplication = application;
    }

    public int getInt(String key, int defaultValue) {
        if(sp == null) {
            return defaultValue;
        }
        return sp.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        if(editor == null) {
            return;
        }
        editor.putInt(key, value);
        editor.apply();
    }

    public Map<String, ?> getAll() {
        if(sp == null) {
            return new HashMap<>();
        }
        return sp.getAll();
    }

    public long getLong(String key, long defaultValue) {
        if(sp == null) {
            return defaultValue;
        }
        return sp.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        if(editor == null) {
            return;
        }
        editor.putLong(key, value);
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        if(sp == null) {
            return defaultValue;
        }
        return sp.getString(key, defaultValue);
    }

    /**
     * A null key is ignored; each write goes through apply(), so a read right after sees the new
     * value in memory while the write to disk may lag.
     */
    public void putString(String key, String value) {
        if(key == null || editor == null) {
            return;
        }
        editor.putString(key, value);
        editor.apply();
    }

}
