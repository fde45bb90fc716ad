package sectioned;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid adapter made of sections: each section is one header followed by its items. Subclasses give
 * the counts and make and bind the two kinds of holder; this class maps adapter positions to
 * (section, position in section). Laid out by com.cydalin.transmore.widget.StickyHeaderGridLayoutManager,
 * which gives headers the whole row.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Adapter position of each section's header, and one more entry holding the total count. */
    private int[] mSectionStarts = new int[]{0};

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    /** View type of a section's header; 0 unless a subclass tells headers apart. */
    public int getSectionViewType(int section) {
        return 0;
    }

    /** View type of an item; 0 unless a subclass tells items apart. */
    public int getSectionItemViewType(int section, int position) {
        return 0;
    }

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder holder, int section);

    public abstract void onBindItemViewHolder(ItemViewHolder holder, int section, int position);

    /** Counts again every section, then redraws the whole list. */
    public void notifyDataChanged() {
        calculateSections();
        notifyDataSetChanged();
    }

    /** Redraws one section, header and items. */
    public void notifySectionChanged(int section) {
        calculateSections();
        if (section < 0 || section >= mSectionStarts.length - 1) {
            return;
        }
        notifyItemRangeChanged(mSectionStarts[section], mSectionStarts[section + 1] - mSectionStarts[section]);
    }

    private void calculateSections() {
        int count = getSectionCount();
        int[] starts = new int[count + 1];
        int position = 0;
        for (int section = 0; section < count; section++) {
            starts[section] = position;
            position += 1 + getSectionItemCount(section);
        }
        starts[count] = position;
        mSectionStarts = starts;
    }

    /** Section that holds the adapter position, or -1. */
    public int getAdapterPositionSection(int adapterPosition) {
        int[] starts = mSectionStarts;
        for (int section = 0; section < starts.length - 1; section++) {
            if (adapterPosition >= starts[section] && adapterPosition < starts[section + 1]) {
                return section;
            }
        }
        return -1;
    }

    /** True when the adapter position is a section header. */
    public boolean isHeaderPosition(int adapterPosition) {
        int section = getAdapterPositionSection(adapterPosition);
        return section >= 0 && mSectionStarts[section] == adapterPosition;
    }

    @Override
    public final int getItemCount() {
        calculateSections();
        return mSectionStarts[mSectionStarts.length - 1];
    }

    @Override
    public final int getItemViewType(int position) {
        int section = getAdapterPositionSection(position);
        if (section < 0) {
            throw new IndexOutOfBoundsException("position " + position);
        }
        int offset = position - mSectionStarts[section];
        if (offset == 0) {
            return getSectionViewType(section) * 2;
        }
        return getSectionItemViewType(section, offset - 1) * 2 + 1;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if ((viewType & 1) == 0) {
            return onCreateHeaderViewHolder(parent, viewType >> 1);
        }
        return onCreateItemViewHolder(parent, viewType >> 1);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int section = getAdapterPositionSection(position);
        if (section < 0) {
            return;
        }
        int offset = position - mSectionStarts[section];
        if (offset == 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, section, offset - 1);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
