/*
 * Wraps one object in a one-element list built by ListFactory.
 */
package app.cooldown;

import app.collections.ListFactory;

import java.util.List;

public abstract class ListUtils {

    public static List listOf(Object item) {
        return ListFactory.asList(new Object[]{item});
    }

}
