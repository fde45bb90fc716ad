/*
 * Reports whether a list is null or holds no elements.
 */
package com.cydalin.common.util;

import java.util.List;

public abstract class CollectionUtils {


    public static boolean isEmpty(List l) {
        return l == null || l.size() == 0;
    }
}
