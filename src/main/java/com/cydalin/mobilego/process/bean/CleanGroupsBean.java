/*
 * Groups clean entries under one CleanDataEnum.Type and adds the entry list and a length to the
 * inherited totals. setCleanFiles keeps the caller's list reference, so later changes to that list
 * show through getCleanFiles.
 */
package com.cydalin.mobilego.process.bean;

import java.util.List;

public class CleanGroupsBean extends CleanStatsBean {
    private CleanDataEnum.Type type;
    private int length;
    private List<Object> cleanFiles;

    public List<Object> getCleanFiles() {
        return this.cleanFiles;
    }

    public int getLength() {
        return this.length;
    }

    public CleanDataEnum.Type getType() {
        return this.type;
    }

    public void setCleanFiles(List<Object> cleanFiles) {
        this.cleanFiles = cleanFiles;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setType(CleanDataEnum.Type type) {
        this.type = type;
    }
}
