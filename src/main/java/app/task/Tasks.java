/*
 * Static helpers over one shared TaskAwaiter: runAsync submits a callable to the worker pool and
 * returns its task, and await blocks a non-main thread until a task finishes, then reads the
 * result through the same awaiter.
 */
package app.task;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * 操作Task的共用方法
 *
 */
public abstract class Tasks {

    public static app.task.impl.TaskAwaiter taskAwaiter = new app.task.impl.TaskAwaiter();

    /**
     * 阻塞当前线程  注意: 当前线程不能是主线程, 否则会出现ANR, 所以在主线程调用时立马报错
     * <p>
     * Waits for the <code>Task</code> to complete.
     */
    public static Object await(Task task) throws ExecutionException, InterruptedException { // Blocking call
        app.task.impl.TaskAwaiter awaiter = taskAwaiter;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        // A finished task returns at once; otherwise one listener registered for both success and
        // failure releases its latch, so the thread wakes on either outcome. The cast requires the
        // task to be a TaskCompletionSource.
        if (task.isComplete()) {
            return awaiter.getResult(task);
        }
        app.task.impl.TaskAwaiter.AwaitListener listener = new app.task.impl.TaskAwaiter.AwaitListener();
        ((app.task.impl.TaskCompletionSource) task).addOnSuccessListener(AppExecutors.getLightExecutor(), listener).addOnFailureListener(listener);
        listener.latch.await();
        return awaiter.getResult(task);
    }

    /**
     * 并行任务
     */
    public static Task runAsync(Callable task) {
        return taskAwaiter.runAsync(AppExecutors.getWorkerPool(), task);
    }
}
