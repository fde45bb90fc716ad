package history;

import java.util.List;
import java.util.Map;

import app.recover.db.RecoverHistoryEntity;
import recovergroup.HistoryDateGroup;

/**
 * A tapped row of the recovery history: the whole date map with its sorted keys, and the section
 * and position of the row.
 */
public class HistoryPreviewArgs {
    public final Map historyHeaderMap;
    public final List<String> keyList;
    public final int section;
    public final int position;

    public HistoryPreviewArgs(Map historyHeaderMap, List<String> keyList, int section, int position) {
        this.historyHeaderMap = historyHeaderMap;
        this.keyList = keyList;
        this.section = section;
        this.position = position;
    }

    /**
     * The tapped entry, or null when the indices no longer match the map.
     */
    public RecoverHistoryEntity getItem() {
        try {
            HistoryDateGroup group = (HistoryDateGroup) historyHeaderMap.get(keyList.get(section));
            return group.subValueList.get(position);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
