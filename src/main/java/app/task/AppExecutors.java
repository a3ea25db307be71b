/*
 * Singleton that exposes three executors: a worker pool and a light executor fetched from
 * ExecutorProvider when INSTANCE is built, plus a direct executor that runs each command inline on
 * the caller. Tasks uses the worker pool for runAsync and the light executor to deliver await's
 * listener callbacks.
 */
package app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class AppExecutors {

    public static final AppExecutors INSTANCE = new AppExecutors();
    public final ExecutorService workerPool;
    public final Executor directExecutor;
    public final Executor lightExecutor;

    public AppExecutors() {
        workerPool = app.task.impl.ExecutorProvider.workerPool();
        directExecutor = new DirectExecutor();
        lightExecutor = app.task.impl.ExecutorProvider.lightExecutor();
    }

    public static ExecutorService getWorkerPool() {
        return INSTANCE.workerPool;
    }

    public static Executor getLightExecutor() {
        return INSTANCE.lightExecutor;
    }

    /**
     * Runs each command directly on the calling thread.
     */
    public static final class DirectExecutor implements Executor {

        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }
}
