package app.task.impl;

import app.task.ErrorCallback;
import app.task.SuccessCallback;
import app.task.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Reads the outcome of completed tasks and starts callables as tasks.
 */
public class TaskAwaiter {

    /** The result of a completed task; its exception comes wrapped in ExecutionException. */
    public Object getResult(Task task) throws ExecutionException {
        TaskCompletionSource source = (TaskCompletionSource) task;
        if (source.getException() != null) {
            throw new ExecutionException(source.getException());
        }
        return source.getResult();
    }

    /** Runs [callable] on [executor]; the task completes with what it returns or throws. */
    public Task runAsync(Executor executor, Callable callable) {
        TaskCompletionSource source = new TaskCompletionSource();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source;
    }

    /** Opens its latch when the task it listens to succeeds or fails. */
    public static class AwaitListener implements SuccessCallback, ErrorCallback {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onSuccess(Object result) {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            latch.countDown();
        }
    }
}
