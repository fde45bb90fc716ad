package com.cydalin.common.util;

import android.os.Handler;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the handler that a guide or screen posts its delayed steps through, and drops its
 * pending work when the screen releases it.
 */
public final class GuideHelper {
    private static final Map<Object, Handler> HANDLERS = new WeakHashMap<>();

    private GuideHelper() {
    }

    public static synchronized void attachHandler(Object owner, Handler handler) {
        if (handler != null) {
            HANDLERS.put(owner, handler);
        }
    }

    /** Removes every pending message and callback of the handler, and forgets it. */
    public static synchronized void release(Object owner, Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HANDLERS.remove(owner);
    }
}
