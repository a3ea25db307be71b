package app.task.impl;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads tasks run on: a pool for the work, one thread for short listener calls.
 */
public final class ExecutorProvider {

    public static ExecutorService workerPool() {
        return Executors.newCachedThreadPool(r -> new Thread(r, "task-worker"));
    }

    public static Executor lightExecutor() {
        return Executors.newSingleThreadExecutor(r -> new Thread(r, "task-light"));
    }
}
