/*
 * Pairs a scan type code with the total size of that type's files, both stored as given.
 */
package app.scan;

// 一种类型的扫描结果
public class ScanTypeSummary {
    public int scanType;            // 扫描的资源类型
    public long typeTotalSize;      // 此类别的总大小

    public ScanTypeSummary(int scanType, long typeTotalSize) {
        this.scanType = scanType;
        this.typeTotalSize = typeTotalSize;
    }
}
