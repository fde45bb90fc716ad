package app.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread. An implementer may keep its own handler by overriding
 * getHandler(); the default is a handler on the main looper.
 */
public interface HandlerPoster {

    default Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    default boolean postToMainThread(Runnable r) {
        return getHandler().post(r);
    }

    default boolean postDelayed(Runnable r, long delayMillis) {
        return getHandler().postDelayed(r, delayMillis);
    }

    default boolean postAtTime(Runnable r, long uptimeMillis) {
        return getHandler().postAtTime(r, uptimeMillis);
    }
}
