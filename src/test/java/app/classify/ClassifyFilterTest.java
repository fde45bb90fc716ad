package app.classify;

import static org.junit.Assert.assertEquals;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.DateFormatUtil;
import com.obterio.app.recoverymodule.classify.ClassifyRule;
import com.obterio.app.recoverymodule.util.CommonStrings;
import com.obterio.app.recoverymodule.util.KeyDateUtil;
import com.obterio.app.recoverymodule.util.KeySizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.scan.DateGroup;
import app.scan.ScanFileValue;

/**
 * The deep scan's label bar: the source label picks a map, then the date and size labels filter it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class ClassifyFilterTest {

    private static DateGroup group(String date, String name, long size) {
        ScanFileValue value = new ScanFileValue();
        value.name = name;
        value.path = "/sdcard/" + date + "/" + name;
        value.date = date;
        value.size = size;
        DateGroup group = new DateGroup(date);
        group.subValueList.add(value);
        group.subValueSize = 1;
        return group;
    }

    @Test
    public void sourceDateAndSizeLabelsFilterTheList() {
        String today = DateFormatUtil.getsYyyyMmDdFormat().format(new Date());
        String old = "2001-01-01";
        Map<String, DateGroup> all = new HashMap<>();
        all.put(today, group(today, "new.jpg", 5 * 1024));
        all.put(old, group(old, "old.jpg", 2 * 1024 * 1024));
        Map<String, DateGroup> camera = new HashMap<>();
        camera.put(old, group(old, "old.jpg", 2 * 1024 * 1024));
        Map<String, Map<String, DateGroup>> fromType = new HashMap<>();
        fromType.put(CommonStrings.mAllStringRes, all);
        fromType.put("Camera", camera);

        ClassifyManager manager = new DefaultClassifyManager(0);
        manager.setRuleList(ClassifyRule.InDate, KeyDateUtil.getKeyList());
        manager.setRuleList(ClassifyRule.Size, KeySizeUtil.getSizeKeyList(0));
        manager.updateFromTypeMap(fromType);
        assertEquals(2, manager.getShowMap().size());

        // Date label "Today" keeps only today's group.
        manager.getSelectedPositions(ClassifyRule.InDate).add(KeyDateUtil.getKeyList().indexOf(KeyDateUtil.DateKey.Today.date));
        assertEquals(1, manager.getShowMap().size());
        assertEquals(today, manager.getShowMap().keySet().iterator().next());

        // Back to all dates; size band 1MB~10MB keeps only the 2 MB file.
        manager.getSelectedPositions(ClassifyRule.InDate).clear();
        manager.getSelectedPositions(ClassifyRule.Size).add(KeySizeUtil.getSizeKeyList(0).indexOf("1MB~10MB"));
        assertEquals(1, manager.getShowMap().size());
        assertEquals(old, manager.getShowMap().keySet().iterator().next());

        // The source label picks the other map.
        manager.getSelectedPositions(ClassifyRule.Size).clear();
        int cameraPosition = manager.getSrcLabels(ClassifyRule.FromType).indexOf("Camera");
        manager.getSelectedPositions(ClassifyRule.FromType).clear();
        manager.getSelectedPositions(ClassifyRule.FromType).add(cameraPosition);
        assertEquals(1, manager.getShowMap().size());
        assertEquals("old.jpg", manager.getShowMap().get(old).subValueList.get(0).name);
    }
}
