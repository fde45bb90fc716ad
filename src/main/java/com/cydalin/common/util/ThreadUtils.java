package com.cydalin.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

/** Work off the main thread on the app's shared pool, and back onto the main thread. */
public final class ThreadUtils {
    private static final ExecutorService POOL = ExecutorFactory.newExecutor("ThreadUtils");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void runInBackground(Runnable task) {
        POOL.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
