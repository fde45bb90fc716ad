package com.obterio.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.R;
import com.obterio.app.recoverymodule.DeepScanTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import app.scan.DateGroup;
import app.scan.ScanFileValue;

/**
 * The recycle-bin tab lists the files in the storage's trash folders by date, its filter narrows
 * them to one kind, and recovering them stops at the purchase page for an unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class RecycleBinTest {

    private static Set<String> listed() {
        Set<String> names = new HashSet<>();
        for (DateGroup group : RecycleBinFragment.Companion.getSrcMap().values()) {
            for (ScanFileValue value : group.subValueList) names.add(value.name);
        }
        return names;
    }

    @Test
    public void binListsTrashFilesFiltersThemAndRecoverStopsAtThePurchasePage() throws Exception {
        DeepScanTest.put("DCIM/.trashed/old.jpg", 20 * 1024);
        DeepScanTest.put("Download/.Recycle/notes.pdf", 20 * 1024);
        DeepScanTest.put("Pictures/kept.jpg", 20 * 1024);
        DeepScanTest.grantAllFilesAccess();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecycleBinFragment()).commitNow();
        DeepScanTest.idleUntil(() -> host.findViewById(R.id.iv_filter).getVisibility() == View.VISIBLE);
        assertEquals(Set.of("old.jpg", "notes.pdf"), listed());

        // Filter: photos only (the menu's second item).
        host.findViewById(R.id.iv_filter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no filter menu", popup);
        ListView items = findList(popup.getContentView());
        items.performItemClick(null, 1, items.getAdapter().getItemId(1));
        DeepScanTest.idleUntil(() -> listed().equals(Set.of("old.jpg")));
        assertEquals(Set.of("old.jpg"), listed());
        assertTrue(host.findViewById(R.id.iv_filter).isSelected());

        // Select all, then recover, unpaid: the purchase page opens instead.
        host.findViewById(R.id.tv_select_all).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.send_panel).getVisibility());
        host.findViewById(R.id.btn_send).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().startsWith("com.cydalin.billing.ui.activity.Vip"));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
