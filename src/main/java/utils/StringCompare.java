/*
 * Compares two strings for equality when either or both may be null.
 */
package utils;

/** Null-safe string comparison. */
public final class StringCompare {

    private StringCompare() {
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
