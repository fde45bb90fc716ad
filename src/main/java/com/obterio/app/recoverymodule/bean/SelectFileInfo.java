/*
 * Keeps the set of files the user has chosen, keyed by path, with a running total of their sizes.
 * It also keeps each ScanFileValue's isSelected flag and each DateGroup's all/part flags in step
 * with that set. Adding or removing a whole DateGroup adds or removes its files one by one.
 * Because paths are unique keys, a file added twice is counted once in both the number and the
 * size.
 */
package com.obterio.app.recoverymodule.bean;

import com.cydalin.common.util.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.scan.DateGroup;
import app.scan.ScanFileValue;

public class SelectFileInfo implements Serializable {

    /**
     * Only addSelected and removeSelected adjust totalSize. Entries changed through the map
     * returned by getSelectedFiles do not change it.
     */
    private final HashMap<String, ScanFileValue> selectedFiles = new HashMap<>();

    private long totalSize = 0;

    public void addSelected(DateGroup group) {
        Logger.d("SelectFileInfo", "addSelected add header size=" + group.subValueList.size());
        for (ScanFileValue value : group.subValueList) {
            addSelected(value);
        }
    }

    public void addSelected(ScanFileValue value) {
        Logger.d("SelectFileInfo", "addSelected add value=" + value.path);
        if (!selectedFiles.containsKey(value.path)) {
            selectedFiles.put(value.path, value);
            // The size is counted only when the path is first inserted, but isSelected is set to
            // true in either case.
            totalSize += value.size;
        }
        value.isSelected = true;
    }

    public void clear() {
        selectedFiles.clear();
        totalSize = 0;
    }

    public boolean containsKey(String path) {
        return selectedFiles.containsKey(path);
    }

    public int getFileNumbers() {
        // An entry under the empty path is left out of the count. A map holding the empty key plus
        // two files reports 2.
        if (selectedFiles.containsKey("")) {
            return selectedFiles.size() - 1;
        }
        return selectedFiles.size();
    }

    public HashMap<String, ScanFileValue> getSelectedFiles() {
        return selectedFiles;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isHeaderSelectedAll(DateGroup group) {
        // isAll stays true only if every file's path is in the set, and isPart turns true once any
        // one is. The loop stops as soon as both a missing and a present file have been seen. An
        // empty group ends with isAll true and isPart false.
        boolean isAll = true;
        boolean isPart = false;
        // 一旦既有选中又有未选中的文件，即可确定为部分选中
        for (ScanFileValue value : group.subValueList) {
            if (!selectedFiles.containsKey(value.path)) {
                isAll = false;
                if (isPart) {
                    break;
                }
            } else if (!isPart) {
                isPart = true;
                if (!isAll) {
                    break;
                }
            }
        }
        group.isSelectedAll = isAll;
        group.isSelectedPart = isPart;
        return group.isSelectedAll;
    }

    public void removeSelected(DateGroup group) {
        for (ScanFileValue value : group.subValueList) {
            removeSelected(value);
        }
    }

    public void removeSelected(ScanFileValue value) {
        if (selectedFiles.containsKey(value.path)) {
            selectedFiles.remove(value.path);
            // The size is subtracted only when the path was present, so removing an unselected
            // file leaves totalSize unchanged but still clears its flag.
            totalSize -= value.size;
        }
        value.isSelected = false;
    }

    /**
     * Each group's isSelectedAll is set before its files are added or removed. isSelectedPart is
     * not updated here.
     */
    public void selectAll(Map<String, DateGroup> map, boolean isSelect) {
        if (isSelect) {
            for (Map.Entry<String, DateGroup> entry : map.entrySet()) {
                DateGroup group = entry.getValue();
                group.isSelectedAll = true;
                addSelected(group);
            }
        } else {
            for (Map.Entry<String, DateGroup> entry : map.entrySet()) {
                DateGroup group = entry.getValue();
                group.isSelectedAll = false;
                removeSelected(group);
            }
        }
    }
}
