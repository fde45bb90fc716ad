/*
 * Holds process-wide executors shared by static helpers: executeGlobal hands tasks to a pool that
 * ExecutorFactory builds under the name "global", while executeRecovery tasks share one
 * "recovery_progress" executor created with a count of 1.
 */
package com.cydalin.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppExecutors {

    private static final ExecutorService mExecutorService = ExecutorFactory.newExecutor("global");
    private static final ExecutorService mLinkService = ExecutorFactory.newFixedExecutor(1,"recovery_progress");

    public static final ExecutorService notifyParser = Executors.newSingleThreadExecutor();

    public static void executeGlobal(Runnable r)
    {
        mExecutorService.execute(r);
    }

    public static void executeRecovery(Runnable r) {
        mLinkService.execute(r);
    }
}
