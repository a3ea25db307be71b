package checker;

/**
 * A checker type that CheckerBase joins; the tree calls no member of it.
 */
public interface CheckerInterface {
}
