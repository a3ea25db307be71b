/*
 * Same as SingleItemList: puts one element in an array and returns ListFactory.of's list.
 */
package auxiliary;

import collections.ListFactory;

import java.util.List;

/**
 * 创建含有单个元素的列表。
 */
public abstract class SingleItemListCopy {
    /**
     * 返回含有单个值的列表。
     */
    public static List listOf(Object element) {
        return ListFactory.of(new Object[]{element});
    }
}
