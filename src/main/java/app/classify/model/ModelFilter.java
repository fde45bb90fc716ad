package app.classify.model;

import com.obterio.app.recoverymodule.util.CommonStrings;
import com.obterio.app.recoverymodule.util.KeyDateUtil;
import com.obterio.app.recoverymodule.util.KeySizeUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.scan.DateGroup;
import app.scan.ScanFileValue;

/**
 * The date and size filters of the deep scan's label bar. A selection holding the All label
 * keeps everything.
 */
public final class ModelFilter {
    private ModelFilter() {
    }

    /**
     * Keeps the date groups whose date falls in a selected category (KeyDateUtil).
     */
    public static void filterByDate(Map<String, DateGroup> showMap, ClassifyModel model) {
        List<String> selected = model.getSelectedLabels();
        if (showMap == null || selected.isEmpty() || selected.contains(CommonStrings.mAllStringRes)) {
            return;
        }
        Iterator<Map.Entry<String, DateGroup>> iterator = showMap.entrySet().iterator();
        while (iterator.hasNext()) {
            DateGroup group = iterator.next().getValue();
            if (!selected.contains(KeyDateUtil.getDateCategory(group.date))) {
                iterator.remove();
            }
        }
    }

    /**
     * Keeps the files whose size falls in a selected band of the type's bands (KeySizeUtil), and
     * drops the date groups left empty.
     */
    public static void filterBySize(Map<String, DateGroup> showMap, ClassifyModel model, int type) {
        List<String> selected = model.getSelectedLabels();
        if (showMap == null || selected.isEmpty() || selected.contains(CommonStrings.mAllStringRes)) {
            return;
        }
        Iterator<Map.Entry<String, DateGroup>> iterator = showMap.entrySet().iterator();
        while (iterator.hasNext()) {
            DateGroup group = iterator.next().getValue();
            for (ScanFileValue value : group.subValueList) {
                if (!selected.contains(KeySizeUtil.getSizeCategory(value.size, type))) {
                    group.subValueList.remove(value);
                }
            }
            group.subValueSize = group.subValueList.size();
            if (group.subValueList.isEmpty()) {
                iterator.remove();
            }
        }
    }
}
