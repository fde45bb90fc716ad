/*
 * Holds the size and count totals of a clean entry and its selection state as plain fields with
 * getters and setters, with no checks. Nothing here keeps selectedSize within size or
 * selectedCount within count, and totalSize is set apart from size.
 */
package com.cydalin.mobilego.process.bean;

/**
 * 文件清理类
 */
public abstract class CleanStatsBean {
    protected long size;//总大小
    protected int count;//总数量
    protected long selectedSize;//已选大小
    protected long totalSize;
    protected int selectedCount;//应选个数
    /**
     * Null until setIsFlag is called; subclasses can read and write it directly because it is
     * protected.
     */
    protected CleanDataEnum.IsFlag isFlag;

    public int getCount() {
        return this.count;
    }

    public CleanDataEnum.IsFlag getIsFlag() {
        return this.isFlag;
    }

    public int getSelectedCount() {
        return this.selectedCount;
    }

    public long getSelectedSize() {
        return this.selectedSize;
    }

    public long getSize() {
        return this.size;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsFlag(CleanDataEnum.IsFlag isFlag) {
        this.isFlag = isFlag;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setSelectedSize(long selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
