/*
 * Groups scan results that share one date string, keeping the files in a copy-on-write list and
 * their count in a separate field that callers must keep in step. Groups sort newest date first by
 * parsing the date strings; two groups are equal when date and list size match, and the hash uses
 * the date alone.
 */
package app.scan;

import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.pre2recoveryimpl.preview.FileGroup;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// 一个日期的扫描结果
public class DateGroup implements Comparable, Cloneable, FileGroup {
    public String date;                                                             // 日期的字符串
    public List<ScanFileValue> subValueList;                                        // 扫描的文件列表
    public boolean isSelectedAll = false;                                           // 此日期下的文件是否全部选中
    /**
     * Not derived from the list: only the one-file constructor sets it, otherwise it changes only
     * through setSubValueSize.
     */
    public int subValueSize = 0;                                                    // 文件的个数
    public boolean isSelectedPart = false;                                          // 是否只选中了部分的文件

    public DateGroup(String dateString) {
        this.subValueList = new CopyOnWriteArrayList();
        this.date = dateString;
    }

    public DateGroup(ScanFileValue scanFileValue) {
        this.subValueList = new CopyOnWriteArrayList();
        this.date = scanFileValue.date;
        this.subValueSize = 1;
        this.subValueList.add(scanFileValue);
    }

    @Override
    public DateGroup clone(){
        try {
            DateGroup dateGroup = (DateGroup) super.clone();
            // super.clone copies the list reference, so a fresh list keeps adds and removes on the
            // copy apart from the original; the file objects themselves are still shared.
            dateGroup.subValueList = new CopyOnWriteArrayList<ScanFileValue>(this.subValueList);
            return dateGroup;
        } catch(Throwable th) {
            ThrowableUtils.throwIfDebug(th);
            // Fallback group dated Error with an empty list.
            return new DateGroup("Error");
        }
    }

    // 按日期倒序比较
    public int compareByDate(DateGroup dateGroup) {
        Date date = DateFormatUtil.parseDate(this.date);
        // The argument is compared to this, reversing natural order: if this date is earlier, the
        // result is positive and this group sorts after the later one.
        return DateFormatUtil.parseDate(dateGroup.date).compareTo(date);
    }

    @Override
    public int compareTo(Object o) {
        return compareByDate((DateGroup) o);
    }

    @Override
    public boolean equals(Object obj){
        if(obj instanceof DateGroup){
            DateGroup dateGroup = (DateGroup) obj;
            // File contents are not compared: two groups with the same date and three files each
            // are equal even if the files differ.
            return dateGroup.date.equals(this.date) && dateGroup.subValueList.size() == this.subValueList.size();
        }
        return super.equals(obj);
    }

    public List<ScanFileValue> getSubValueList(){
        return this.subValueList;
    }

    public int getSubValueSize(){
        return this.subValueSize;
    }

    @Override
    public int hashCode(){
        return this.date.hashCode();
    }

    public void setSubValueSize(int i){
        this.subValueSize = i;
    }

    @Override
    public List getItems(){
        return this.subValueList;
    }
}
