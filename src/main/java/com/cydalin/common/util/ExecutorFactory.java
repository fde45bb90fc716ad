package com.cydalin.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Thread pools whose threads carry a name, so a stack dump tells whose work runs. */
public final class ExecutorFactory {
    /** The shared pool for short background jobs. */
    public static final ExecutorService mExecute = newExecutor("shared");

    private ExecutorFactory() {
    }

    /** A pool that grows as work comes and lets idle threads go. */
    public static ExecutorService newExecutor(String name) {
        return Executors.newCachedThreadPool(named(name));
    }

    public static ExecutorService newExecutor(int threads, String name) {
        return newFixedThreadPool(threads, name);
    }

    public static ExecutorService createExecutor(int threads, String name) {
        return newFixedThreadPool(threads, name);
    }

    public static ExecutorService newFixedExecutor(int threads, String name) {
        return newFixedThreadPool(threads, name);
    }

    public static ExecutorService newFixedThreadPool(int threads, String name) {
        return Executors.newFixedThreadPool(threads, named(name));
    }

    private static ThreadFactory named(String name) {
        AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }
}
