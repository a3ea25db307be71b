package app.task;

/**
 * A wrapper around {@link app.task.impl.TaskCompletionSource} for setting a result or exception
 * on a backing {@link Task}. Clients of this type can resolve or reject
 * the underlying task.
 */
public class TaskSource {
    /**
     * The same object that getTask returns, so code holding this field can also resolve the task
     * directly.
     */
    public final app.task.impl.TaskCompletionSource source;

    public TaskSource() {
        source = new app.task.impl.TaskCompletionSource();
    }

    /**
     * The completion source is itself the Task, so results set here appear on the returned task.
     */
    public Task getTask() {
        return source;
    }

    public void setException(Exception exception) {
        source.setException(exception);
    }

    public void setResult(Object object) {
        source.setResult(object);
    }
}
