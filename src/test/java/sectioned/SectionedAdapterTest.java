package sectioned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The section grid: adapter positions map to (section, position), headers take a whole row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SectionedAdapterTest {

    /** Sections of 2, 0 and 3 items; header type 5 for the last section. */
    static class Sample extends SectionedAdapter {
        final int[] counts = {2, 0, 3};
        final List<String> bound = new ArrayList<>();

        @Override public int getSectionCount() { return counts.length; }
        @Override public int getSectionItemCount(int section) { return counts[section]; }
        @Override public int getSectionViewType(int section) { return section == 2 ? 5 : 0; }
        @Override public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
            return new HeaderViewHolder(new TextView(parent.getContext()));
        }
        @Override public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
            return new ItemViewHolder(new TextView(parent.getContext()));
        }
        @Override public void onBindHeaderViewHolder(HeaderViewHolder holder, int section) { bound.add("h" + section); }
        @Override public void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
            bound.add(section + ":" + position);
        }
    }

    @Test
    public void positionsMapToSectionsAndHeadersSpanTheRow() {
        Sample adapter = new Sample();
        // h0 i i h1 h2 i i i
        assertEquals(8, adapter.getItemCount());
        assertTrue(adapter.isHeaderPosition(0));
        assertTrue(adapter.isHeaderPosition(3));
        assertTrue(adapter.isHeaderPosition(4));
        assertFalse(adapter.isHeaderPosition(5));
        assertEquals(2, adapter.getAdapterPositionSection(7));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, type);
            assertEquals(adapter.isHeaderPosition(position), holder instanceof SectionedAdapter.HeaderViewHolder);
            adapter.onBindViewHolder(holder, position);
        }
        assertEquals("[h0, 0:0, 0:1, h1, h2, 2:0, 2:1, 2:2]", adapter.bound.toString());

        RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        StickyHeaderGridLayoutManager manager = new StickyHeaderGridLayoutManager(4, 8, 8);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        manager.onAttachedToWindow(recycler);
        assertEquals(4, manager.getSpanSizeLookup().getSpanSize(4));
        assertEquals(1, manager.getSpanSizeLookup().getSpanSize(5));
    }
}
