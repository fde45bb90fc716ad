/*
 * Builds a new concurrent map holding clones of only those date groups that have sub-values,
 * leaving the input map unchanged.
 */
package com.obterio.app.recoverymodule.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.scan.DateGroup;

public abstract class SubValueMapUtil {


    public static Map<String, DateGroup> copyWithSubValues(Map<String, DateGroup> fileMap) {
        Map<String, DateGroup> map = new ConcurrentHashMap<>();
        for (Map.Entry<String, DateGroup> entry : fileMap.entrySet()) {
            DateGroup group=entry.getValue();
            // Groups whose subValueSize is 0 or less are dropped; a null group throws here.
            if (group.subValueSize > 0) {
                map.put(entry.getKey(), group.clone());
            }
        }
        return map;

    }
}
