package app.task;

/**
 * Called in case of failure.
 */
public interface ErrorCallback {
    /**
     * Handle a failure.
     *
     * @param e The Failure that occurred.
     */
    void onFailure(Exception e);
}
