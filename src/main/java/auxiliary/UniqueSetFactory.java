/*
 * Copies an array into a HashSet, rejecting a null element with NullPointerException and a repeat
 * with IllegalArgumentException, and returns an unmodifiable view.
 */
package auxiliary;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * 用于创建元素不重复的集合。
 */
public abstract class UniqueSetFactory {
    /**
     * 根据传入的元素，创建内容不可变的集合。若有重复元素，则抛出异常。
     * @param elements 要进行检查和存储的元素数组。
     * @return 内容不可变的集合。
     */
    public static Set setOf(Object[] elements) {
        final HashSet temp = new HashSet(elements.length);
        for (final Object e: elements) {
            Objects.requireNonNull(e);
            // add returns false for a repeat, e.g. [a, b, a] fails on the second a.
            if (!temp.add(e)) {
                throw new IllegalArgumentException("duplicate element: " + e);
            }
        }
        return Collections.unmodifiableSet(temp);
    }
}
