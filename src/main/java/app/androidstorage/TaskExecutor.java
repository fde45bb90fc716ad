package app.androidstorage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the Android/data search tasks (FileSearchTask, FileSearchTask2) on a small shared pool of
 * daemon threads.
 */
public final class TaskExecutor {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "AndroidDataSearch");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
