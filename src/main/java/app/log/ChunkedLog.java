/*
 * Splits a long message into pieces of at most 4000 characters and passes each one to the platform
 * log, under a tag resolved through Logger; only the debug level produces output.
 */
package app.log;

import android.util.Log;

import com.cydalin.common.util.Logger;

public abstract class ChunkedLog {
    private static final int MAX_LENGTH = 4000;

    // Writes the message in pieces of at most MAX_LENGTH characters.
    public static void logChunked(int level, String tag, String message) {
        String logTag = Logger.getTag(tag);
        int length = message.length();
        // For 9000 characters this gives 2, so the loop logs characters 0 to 4000 and 4000 to
        // 8000, and the tail logs the remaining 1000.
        int chunks = length / MAX_LENGTH;
        if (chunks > 0) {
            int s = 0;
            for (int i = 0; i < chunks; i++) {
                int e = s + MAX_LENGTH;
                logInfo(level, logTag, message.substring(s, e));
                s = e;
            }
            logInfo(level, logTag, message.substring(s, length));
        } else {
            logInfo(level, logTag, message);
        }
    }

    // Only debug-level messages are written, at info priority.
    public static void logInfo(int level, String logTag, String message) {
        switch (level) {
            case Log.DEBUG:
                Log.i(logTag, message);
                break;
        }
    }
}
