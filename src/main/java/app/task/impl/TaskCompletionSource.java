/*
 * Every field is read and written under one lock. Listeners wait in pending until completion;
 * complete() takes a copy and empties the list while holding the lock, then runs the copy after
 * letting the lock go. TaskAwaiter casts a Task to this class to read its result or exception.
 */
package app.task.impl;

import app.task.ErrorCallback;
import app.task.SuccessCallback;
import app.task.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task completed from outside: the first setResult or setException completes it and runs the
 * listeners; a listener added later runs at once.
 */
public class TaskCompletionSource implements Task {
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;
    /**
     * Completion wrappers queued by whenComplete before the task finishes; emptied once it
     * completes.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private Executor successExecutor;
    private SuccessCallback successCallback;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    private void complete(Object value, Exception e) {
        List<Runnable> listeners;
        synchronized (lock) {
            // A second completion throws, for example setException after setResult, so the first
            // outcome is never overwritten.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            // The listeners run after the lock is released, so a slow listener does not block
            // other threads calling isComplete or getResult.
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private void whenComplete(Runnable listener) {
        synchronized (lock) {
            // The check and the add share one lock, so a listener cannot slip in after complete()
            // has copied pending and be lost; if the task is already complete, it runs on the
            // caller's thread.
            if (!complete) {
                pending.add(listener);
                return;
            }
        }
        listener.run();
    }

    /** Runs [callback] on [executor] with the result, if the task succeeds. */
    public TaskCompletionSource addOnSuccessListener(Executor executor, SuccessCallback callback) {
        whenComplete(() -> {
            // Neither result nor exception changes after completion, so the listener reads the
            // final outcome.
            if (exception == null) {
                executor.execute(() -> callback.onSuccess(result));
            }
        });
        return this;
    }

    /** Runs [callback] on the completing thread with the exception, if the task fails. */
    public TaskCompletionSource addOnFailureListener(ErrorCallback callback) {
        whenComplete(() -> {
            if (exception != null) {
                callback.onFailure(exception);
            }
        });
        return this;
    }
}
