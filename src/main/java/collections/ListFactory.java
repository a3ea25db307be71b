/*
 * Copies the array first, so later writes to it never reach the list, which refuses changes.
 */
package collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Read-only lists made from arrays. */
public final class ListFactory {

    private ListFactory() {
    }

    public static List of(Object[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }
}
