package com.cydalin.common.util;

import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /**
     * Appends every element of items to list; a null list or null items changes nothing.
     */
    public static <T> void addAll(List<T> list, Collection<? extends T> items) {
        if (list == null || items == null) {
            return;
        }
        list.addAll(items);
    }
}
