package recovergroup;

import com.cydalin.pre2recoveryimpl.preview.FileGroup;

import java.util.ArrayList;
import java.util.List;

import app.recover.db.RecoverHistoryEntity;

/**
 * The recovery history entries of one day (date as yyyy/MM/dd).
 */
public class HistoryDateGroup implements FileGroup {
    public final String date;
    public final List<RecoverHistoryEntity> subValueList = new ArrayList<>();

    public HistoryDateGroup(String date, RecoverHistoryEntity first) {
        this.date = date;
        subValueList.add(first);
    }

    @Override
    public List getItems() {
        return subValueList;
    }
}
