package app.share;

/**
 * The outcome of sharing to another app.
 */
public interface ShareResult {
}
