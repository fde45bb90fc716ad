/*
 * Records whether the app has finished its first launch in a private SharedPreferences file,
 * caching the preferences and one shared Editor in static fields so the file is opened only on the
 * first call.
 */
package com.cydalin.whatsdeleted.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class FirstBootPrefs {

    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharedPreferences;
    private static final String KEY_SP_FILE = "KEY_SP_FILE";
    private static final String APPS_KEY_FIRST_BOOT = "APPS_KEY_FIRST_BOOT";

    public static SharedPreferences.Editor getEditor(Context context) {
        if (editor == null) {
            editor = getPreferences(context).edit();
        }
        return editor;
    }

    public static SharedPreferences getPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(KEY_SP_FILE, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Reads true until setFalseFirstBoot has stored false.
     */
    public static boolean isFirstBoot(Context context) {
        return getPreferences(context).getBoolean(APPS_KEY_FIRST_BOOT, true);
    }

    public static void setFalseFirstBoot(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(APPS_KEY_FIRST_BOOT, false);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

}
