/*
 * Null-tolerant list emptiness check, plus removal of one scanned file value from a title-keyed
 * map of date groups, which also drops any group that is null or left empty.
 */
package com.obterio.app.recoverymodule;

import app.scan.DateGroup;
import app.scan.ScanFileValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CollectionUtils {
    /**
     * 集合是否空
     */
    public static boolean isEmpty(List list){
        return list == null || list.size() == 0;
    }

    /**
     * 删除子列表值
     */
    public static void removeSubValue(Map<String, DateGroup> videoDateGroupMap, ScanFileValue scanFileValue){
        if (videoDateGroupMap == null){
            return;
        }
        // Keys are copied into a list so entries can be removed from the map while the loop walks
        // by index.
        Set<String> keySet = videoDateGroupMap.keySet();
        List<String> titleList = new ArrayList<>(keySet);
        //删除该列表的子视频文件
        if (isEmpty( titleList) ){
            return;
        }
        for (int i = 0; i < titleList.size(); i++) {
            String title = titleList.get(i);
            DateGroup dateGroup = videoDateGroupMap.get(title);
            if (dateGroup == null){
                videoDateGroupMap.remove(title);
                titleList.remove(title);
                // Stepping back keeps the index on the element that shifted into the removed slot.
                i--;
            }else {
                List<ScanFileValue> subValueList = dateGroup.subValueList;
                if (subValueList.contains(scanFileValue)){
                    subValueList.remove(scanFileValue);
                    dateGroup.subValueSize = dateGroup.subValueSize - 1;
                    //当值为0时,从List中删除该项
                    if (subValueList.size() == 0){
                        videoDateGroupMap.remove(title);
                        //取得key值并判断,从key值中删除
                        titleList.remove(title);
                    }
                    // Stops at the first group holding the value, so later groups are neither
                    // searched nor cleaned.
                    break;
                }
            }
        }
    }
}
