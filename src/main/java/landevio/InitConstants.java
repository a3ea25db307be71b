/*
 * Holds one static int constant, set to zero in a static initializer.
 */
package landevio;

public abstract class InitConstants {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
