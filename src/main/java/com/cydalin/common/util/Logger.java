package com.cydalin.common.util;

import android.util.Log;

/**
 * The app's log: each call joins its arguments into one line. With two or more arguments the
 * first names the tag (a String, or a Class by its simple name); with one, the tag is the app's.
 * Debug lines are written only while debug logging is on (setDebug); the others always.
 */
public final class Logger {
    private static final String TAG = "Obterio";
    private static volatile boolean sDebug = true;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static String getTag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : TAG + "-" + tag;
    }

    public static void d(Object... args) { write(Log.DEBUG, null, args); }

    public static void debug(Object... args) { write(Log.DEBUG, null, args); }

    public static void f(Object... args) { write(Log.DEBUG, null, args); }

    public static void log(Object... args) { write(Log.INFO, null, args); }

    public static void logPlus(Object... args) { write(Log.INFO, null, args); }

    public static void info(Object... args) { write(Log.INFO, null, args); }

    public static void w(Object... args) { write(Log.WARN, null, args); }

    public static void warn(Object... args) { write(Log.WARN, null, args); }

    public static void e(Object... args) { write(Log.ERROR, null, args); }

    public static void error(Object... args) { write(Log.ERROR, null, args); }

    public static void errorWithTag(String tag, Object... args) { write(Log.ERROR, tag, args); }

    public static void logException(String tag, String message, Throwable t) {
        Log.e(getTag(tag), message, t);
    }

    private static void write(int priority, String tag, Object[] args) {
        if (priority == Log.DEBUG && !sDebug) {
            return;
        }
        int first = 0;
        if (tag == null && args != null && args.length > 1) {
            Object head = args[0];
            tag = head instanceof Class ? ((Class<?>) head).getSimpleName() : String.valueOf(head);
            first = 1;
        }
        StringBuilder line = new StringBuilder();
        for (int i = first; args != null && i < args.length; i++) {
            if (line.length() > 0) line.append(' ');
            line.append(args[i]);
        }
        Log.println(priority, getTag(tag), line.toString());
    }
}
