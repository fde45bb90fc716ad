/*
 * Holds the files of one media type found by a scan, grouped into DateGroups by date string, and
 * builds filtered views of them for the recovery screen. addDiskInfos fills mSrcMap and, for each
 * type key, classifyFromTypeMap, and classify can rebuild the latter from mSrcMap. The classify
 * manager combines the per-type maps with each ClassifyRule's selected positions into the map that
 * setShowMap installs. Otherwise mShowMap is mSrcMap itself. showKeyList caches the keys of the
 * shown map and is cleared whenever that map changes. Selection lives on each file and in the
 * activity-wide SelectFileInfo.
 */
package com.obterio.app.recoverymodule.model;

import com.obterio.app.recoverymodule.CollectionUtils;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.obterio.app.recoverymodule.bean.SelectFileInfo;
import com.obterio.app.recoverymodule.classify.ClassifyRule;
import com.obterio.app.recoverymodule.ui.activity.RecoveryActivity;
import com.obterio.app.recoverymodule.util.CommonStrings;
import com.obterio.app.recoverymodule.util.KeyDateUtil;
import com.obterio.app.recoverymodule.util.KeyFromTypeUtil;
import com.obterio.app.recoverymodule.util.KeySizeUtil;
import com.cydalin.common.util.ListUtil;
import com.cydalin.common.util.ThrowableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.classify.ClassifyManager;
import app.classify.DefaultClassifyManager;
import app.scan.DateGroup;
import app.scan.ScanFileValue;

/**
 * 基类，包括图片，视频，音频等的恢复model
 */
public abstract class RecoveryBaseModel {
    private final Object lock = new Object();
    /**
     * Holds the full paths already placed in mSrcMap, which addDiskInfos uses to skip repeats.
     * clear and setLoadDone empty it.
     */
    private final Set<String> hadAddMap = Collections.synchronizedSet(new HashSet<>());
    protected final int mModelType;
    protected final Map<String, DateGroup> mSrcMap;
    /**
     * Starts as the same object as mSrcMap, so until setShowMap replaces it, changes through
     * either field affect both.
     */
    protected Map<String, DateGroup> mShowMap;
    protected final List<String> showKeyList;
    protected final List<String> classifyList;

    /**
     * Summed in addDiskInfos for every accepted record before the duplicate-path check, so a
     * repeated path adds its size again.
     */
    public long totalSize = 0;
    /**
     * While this is false, ensureClassified rebuilds classifyFromTypeMap on every call.
     */
    private boolean loadDone;
    /**
     * 按类型分，key为类型(如图片，音乐等)，value是按时间分类的 map
     */
    protected final Map<String, Map<String, DateGroup>> classifyFromTypeMap;
    protected final ClassifyManager classifyImpl;

    public RecoveryBaseModel(int modelType) {
        mModelType = modelType;
        mSrcMap = new ConcurrentHashMap<>();
        mShowMap = mSrcMap;

        classifyFromTypeMap = new ConcurrentHashMap<>();
        // This overridable method is called from the constructor, so a subclass override runs
        // before that subclass's own field initialisers.
        classifyImpl = createClassifyStrategy(modelType);
        showKeyList = new CopyOnWriteArrayList<>();
        classifyList = new ArrayList<>();
    }

    /**
     * 按日期字符串降序比较，null 排在前面
     */
    public static int compareDate(ScanFileValue file1, ScanFileValue file2) {
        if (file1 == null && file2 == null) {
            return 0;
        } else if (file1 == null) {
            return -1;
        } else if (file2 == null) {
            return 1;
        }
        String date1 = file1.date;
        String date2 = file2.date;
        if (date1 == null && date2 == null) {
            return 0;
        } else if (date1 == null) {
            return -1;
        } else if (date2 == null) {
            return 1;
        }
        // The String comparison is negated, so ordering is by reversed character order. For
        // example, "b" sorts before "a".
        return -date1.compareTo(date2);
    }

    public boolean refreshSelectedAll() {
        // Recomputes each shown group's isSelectedAll from its files, stopping at the first
        // unselected one. The result is true only if every shown file is selected, and also true
        // for an empty map. isSelectedPart is left as it is.
        boolean select = true;
        for (Map.Entry<String, DateGroup> entry : mShowMap.entrySet()) {
            boolean groupSelect = true;
            for (ScanFileValue value : entry.getValue().subValueList) {
                if (!value.isSelected) {
                    groupSelect = false;
                    select = false;
                    break;
                }
            }
            entry.getValue().isSelectedAll = groupSelect;
        }
        return select;
    }

    /**
     * 原始数量
     */
    public int getSrcCount() {
        int count = 0;
        for (Map.Entry<String, DateGroup> entry : mSrcMap.entrySet()) {
            count += entry.getValue().subValueList.size();
        }
        return count;
    }

    /**
     * 展示数量
     */
    public int getShowCount() {
        int count = 0;
        for (Map.Entry<String, DateGroup> entry : mShowMap.entrySet()) {
            count += entry.getValue().subValueList.size();
        }
        // Side effect: refills showKeyList with the show map's keys.
        showKeyList.clear();
        ListUtil.addAll(showKeyList, mShowMap.keySet());
        return count;
    }

    public void ensureClassified() {
        // Rebuilds while loading is unfinished or nothing has been classified yet. In every case
        // it then hands the map to the manager so that the manager sees the current data.
        if (!loadDone || classifyFromTypeMap.isEmpty()) {
            classify();
        }
        classifyImpl.updateFromTypeMap(classifyFromTypeMap);
    }

    public final void classify() {
        try {
            classifyFromTypeMap.clear();
            // The "all" slot holds mSrcMap itself rather than a copy. The sorting and empty-group
            // removal below therefore change mSrcMap as well.
            classifyFromTypeMap.put(CommonStrings.mAllStringRes, mSrcMap);
            for (Map.Entry<String, DateGroup> entry : mSrcMap.entrySet()) {
                List<ScanFileValue> list = entry.getValue().subValueList;
                for (ScanFileValue info : list) {
                    addToClassify(info, KeyFromTypeUtil.getTypeKey(info, mModelType));
                }
            }
            // 然后得对产品中的每一类按时间从大到小排序
            sortClassifyMaps(classifyFromTypeMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When mShowMap is still mSrcMap, both calls clear the same map. Emptying hadAddMap lets the
     * same paths be added again.
     */
    public void clear() {
        if (mSrcMap != null) {
            mSrcMap.clear();
        }
        if (mShowMap != null) {
            mShowMap.clear();
        }
        if (showKeyList != null) {
            showKeyList.clear();
        }
        if (classifyImpl != null) {
            classifyImpl.clearAll();
        }
        loadDone = false;
        hadAddMap.clear();
        totalSize = 0;
    }

    /**
     * 获取分类后的展示 map
     */
    public Map<String, DateGroup> getClassifyShowMap() {
        ensureClassified();
        return classifyImpl.getShowMap();
    }

    public int getModelType() {
        return mModelType;
    }

    public List<String> getShowKeyList() {
        // The list is refilled only when empty. A caller that changes the shown keys must clear it
        // first, as setShowMap, resetClassify and removeSelectedFromAll do.
        if (showKeyList.size() == 0) {
            ListUtil.addAll(showKeyList, mShowMap.keySet());
        }
        return showKeyList;
    }

    public Map<String, DateGroup> getShowMap() {
        return mShowMap;
    }

    /**
     * 移除 map 中选中的文件，整组选中的则移除整组
     */
    public final void removeSelectedFromMap(Map<String, DateGroup> map) {
        // Loops over a snapshot of the keys. When the key at i is removed from both the map and
        // the list, the i-- at the end cancels the loop's i++, so the key that slid into slot i is
        // checked next. For keys [A, B] with A fully selected, A goes and B is then read at index
        // 0. A partly selected group keeps its key and skips that step through continue.
        List<String> keys = new ArrayList<>(map.keySet());
        if (isListEmpty(keys)) {
            return;
        }
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            DateGroup group = map.get(key);
            if (group == null) {
                map.remove(key);
                keys.remove(key);
            } else {
                if (!group.isSelectedAll) {
                    List<ScanFileValue> subValueList = group.subValueList;
                    // Removes selected files in place and steps j back after each removal so that
                    // the file shifted into slot j is still checked. subValueSize drops by one for
                    // each removal.
                    for (int j = 0; j < subValueList.size(); j++) {
                        ScanFileValue value = subValueList.get(j);
                        if (value.isSelected) {
                            subValueList.remove(value);
                            group.subValueSize--;
                            j--;
                        }
                    }
                    continue;
                }
                map.remove(key);
                keys.remove(key);
            }
            i--;
        }
    }

    /**
     * 删除某个文件
     */
    public void removeFile(ScanFileValue info, SelectFileInfo selectFileInfo) {
        if (info == null) {
            return;
        }
        try {
            // Removes the file from the source map, the shown map and every per-type map, then
            // lets the manager drop it. Exceptions go to ThrowableUtils.throwIfDebug instead of
            // propagating directly.
            CollectionUtils.removeSubValue(mSrcMap, info);
            CollectionUtils.removeSubValue(mShowMap, info);
            // 分类的部分
            Iterator<Map<String, DateGroup>> classifyIter = classifyFromTypeMap.values().iterator();
            while (classifyIter.hasNext()) {
                CollectionUtils.removeSubValue(classifyIter.next(), info);
            }
            classifyImpl.applyFilter(info);

            // Removes the path directly from the map behind getSelectedFiles rather than through
            // removeSelected, so neither the file's isSelected flag nor the selection's totalSize
            // changes here.
            if (info.isSelected && selectFileInfo != null) {
                HashMap<String, ScanFileValue> map = selectFileInfo.getSelectedFiles();
                Iterator<String> iter = map.keySet().iterator();
                while (iter.hasNext()) {
                    String path = iter.next();
                    if (path.equals(info.path)) {
                        map.remove(path);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ThrowableUtils.throwIfDebug(e);
        }
    }

    /**
     * 从展示和源 map 中移除所有选中的文件
     */
    public void removeSelectedFromAll() {
        // The shown map is processed first. When it is the same object as mSrcMap, the second pass
        // finds nothing left to remove.
        removeSelectedFromMap(mShowMap);
        removeSelectedFromMap(mSrcMap);
        showKeyList.clear();
    }

    public void clearShowKeyList() {
        showKeyList.clear();
    }

    public LinkedList getClassifyLinkedList(ClassifyRule rule) {
        return classifyImpl.getSelectedPositions(rule);
    }

    public List getClassifyList(ClassifyRule classifyRule) {
       return classifyImpl.getSrcLabels(classifyRule);
    }

    /**
     * Takes the label positions chosen for rule (the bar edits the list it got from
     * getClassifyLinkedList in place) and rebuilds the shown map from every rule's labels.
     */
    public void filterClassifyData(ClassifyRule rule, LinkedList selects) {
        LinkedList positions = classifyImpl.getSelectedPositions(rule);
        // When the caller passes the manager's own list, copying is skipped, because clearing that
        // list would also empty selects before addAll.
        if (positions != selects) {
            positions.clear();
            positions.addAll(selects);
        }
        setShowMap(getClassifyShowMap());
    }

    /**
     * True while any rule has a label other than the first ("all") chosen.
     */
    public boolean isFiltering() {
        for (ClassifyRule rule : ClassifyRule.values()) {
            LinkedList positions = classifyImpl.getSelectedPositions(rule);
            // A lone position 0 counts as not filtering. So [0] gives false, while [0, 2] or [3]
            // gives true. The raw list's elements are read as Number.
            if (positions.size() > 1 || (positions.size() == 1 && ((Number) positions.getFirst()).intValue() > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重置分类
     */
    public void resetClassify() {
        // Points the view back at the full source map and reloads the date and size label lists.
        // The FromType labels and selected positions are not reset here.
        mShowMap = mSrcMap;
        showKeyList.clear();
        classifyImpl.setRuleList(ClassifyRule.InDate, KeyDateUtil.getKeyList());
        classifyImpl.setRuleList(ClassifyRule.Size, KeySizeUtil.getSizeKeyList(mModelType));
    }

    public boolean isListEmpty(List classifyList) {
        return classifyList == null || classifyList.isEmpty();
    }

    public boolean isLoadDone()
    { return loadDone; }

    public boolean isExcluded(DiskInfoAd info) {
        // Keeps only records whose type code equals this model's. Subclasses may widen this.
        return info.type != mModelType;
    }

    public ClassifyManager createClassifyStrategy(int modelType) {
       return  new DefaultClassifyManager(modelType);
    }

    public void setLoadDone(boolean done) {
        loadDone = done;
        // Every call discards the per-type maps and the seen paths, so the next ensureClassified
        // rebuilds from mSrcMap through classify.
        classifyFromTypeMap.clear();
        classifyList.clear();
        hadAddMap.clear();
    }

    public void setShowMap(Map<String, DateGroup> showMap) {
        // A null map is replaced by a new empty map, so later reads of mShowMap need no null
        // check.
        mShowMap = showMap==null?new ConcurrentHashMap<>():showMap;
        showKeyList.clear();
    }

    public final void addToClassify(ScanFileValue info, String key) {
        try {
            // Groups files by info.date within the map for the type key. An existing group gets
            // the file appended and its counter raised, and otherwise a new DateGroup is built
            // from the file. Repeats are not checked, which is why classify clears the maps before
            // refilling them.
            Map<String, DateGroup> map = classifyFromTypeMap.get(key);
            if (map == null) {
                map = new ConcurrentHashMap<>();
                DateGroup group = new DateGroup(info);
                map.put(info.date, group);
                classifyFromTypeMap.put(key, map);
            } else {
                DateGroup group = map.get(info.date);
                if (group != null) {
                    group.subValueList.add(info);
                    group.subValueSize++;
                } else {
                    group = new DateGroup(info);
                    map.put(group.date, group);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectAllInShowMap(boolean select) {
        // Applies only to the shown map, through the activity-wide selection object.
        RecoveryActivity.Companion.getSelectFileInfo().selectAll(mShowMap, select);
    }

    public final void sortClassifyMaps(Map map) {
        if (map == null) {
            return;
        }
        // Removing an empty group while iterating its entry set relies on the inner maps being
        // ConcurrentHashMaps, as both mSrcMap and those from addToClassify are. Their iterators
        // tolerate the change. Each group's list is sorted as a copy and written back, so the
        // group keeps its own list object.
        for (Object entry : map.entrySet()) {
            Map.Entry<String, Map<String, DateGroup>> iEntry = (Map.Entry<String, Map<String, DateGroup>>) entry;
            Map<String, DateGroup> iEntryValue = iEntry.getValue();
            for (Object j : iEntryValue.entrySet()) {
                Map.Entry<String, DateGroup> j2 = (Map.Entry<String, DateGroup>) j;
                DateGroup dateGroup = j2.getValue();
                if (dateGroup.subValueList.isEmpty()) {
                    iEntryValue.remove(j2.getKey());
                    continue;
                }
                List<ScanFileValue> subValueList = new ArrayList<>(dateGroup.subValueList);
                Collections.sort(subValueList, (file1, file2) -> {
                    return compareDate(file1, file2);
                });
                dateGroup.subValueList.clear();
                dateGroup.subValueList.addAll(subValueList);
            }
        }
    }

    public void deselectAll() {
        // Clears only the group flags in mSrcMap. Each file's isSelected and the shared
        // SelectFileInfo stay as they are.
        Iterator<DateGroup> iterator = mSrcMap.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().isSelectedAll = false;
        }
    }

    public void addDiskInfos(List<DiskInfoAd> list) {
        if (list == null) {
            return;
        }
        SelectFileInfo selectFileInfo = RecoveryActivity.Companion.getSelectFileInfo();
        // Each accepted record becomes a ScanFileValue, which is put both into its per-type map
        // and into the mSrcMap group for its date string.
        for (DiskInfoAd info : list) {
            if (isExcluded(info)) {
                continue;
            }
            totalSize += info.size;
            ScanFileValue value = new ScanFileValue(info.fullpath, info.ext, info.name, info.mtime, info.size, info.type, info.uriStr);
            addToClassify(value, KeyFromTypeUtil.getTypeKey(value, mModelType));
            String dateStr = value.date;
            DateGroup group = mSrcMap.get(dateStr);
            // A file that joins an existing group inherits that group's isSelectedAll and, if
            // selected, is added to the shared selection. A repeated path is skipped here but has
            // already been counted in totalSize and added to the per-type map.
            if (group != null) {
                try {
                    if (!hadAddMap.contains(info.fullpath)) {
                        hadAddMap.add(info.fullpath);
                        group.subValueList.add(value);
                        value.isSelected = group.isSelectedAll;
                        if (value.isSelected) {
                            selectFileInfo.addSelected(value);
                        }
                        group.subValueSize++;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            } else {
                // The first file of a date creates the group and registers its path, and its
                // isSelected flag is not set here.
                group = new DateGroup(dateStr);
                group.subValueList.add(value);
                mSrcMap.put(dateStr, group);
                group.subValueSize++;
                hadAddMap.add(info.fullpath);
            }
        }
    }
}
