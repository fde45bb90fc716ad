/*
 * Builds a read-only set from an array, rejecting null elements with NullPointerException and
 * repeats with IllegalArgumentException; for example {"a", "a"} fails on the second "a".
 */
package com.obterio.app.recoverymodule;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSets {
    public static Set ofUnique(Object[] elements) {
        HashSet<Object> set = new HashSet<>(elements.length);
        for (Object element : elements) {
            Objects.requireNonNull(element);
            if (!set.add(element)) {
                throw new IllegalArgumentException("duplicate element: " + element);
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
