package checker;

/**
 * A probe callback type that CheckerBase joins; the tree calls no member of it.
 */
public interface ProbeCallback {
}
