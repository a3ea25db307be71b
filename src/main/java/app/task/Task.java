package app.task;

/**
 * A piece of work that completes once, with a result or an exception.
 */
public interface Task {
    boolean isComplete();
}
