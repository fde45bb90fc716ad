package util;

import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ToastUtils;

/**
 * The app's short messages: {@link #log} writes a line to the log, {@link #show} shows the text to
 * the user as a toast (callers use it for field errors).
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String msg) {
        Logger.w(msg);
    }

    public static void show(String msg) {
        ToastUtils.show(msg);
    }
}
