/*
 * Drives a sectioned list of album items grouped by day, with a checkable header per day and one
 * trailing spacer section after all day sections. Section order follows the insertion order of the
 * items map, and getDayKey maps a section index back to its day key. Selection lives in the
 * activity's shared import-files set: header and item toggles add or remove beans there, then
 * notify the section, and the rebind reads that set again through refreshSelectState to pick a
 * full, half or empty check icon. An optional callback runs after each toggle so the host can
 * refresh its own select-all state.
 */
package com.cydalin.telberel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.camera.SecretImportFilesInfo;
import com.cydalin.common.bean.AlbumDataBean;
import com.cydalin.common.bean.AlbumDataHeader;
import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.common.util.ResourceUtil;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.activity.TelbeRelAlbumActivity;
import com.cydalin.telberel.ui.fragment.BaseAlbumFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import sectioned.SectionedAdapter;

/**
 * Subclasses supply the item view holders and item binding; this class owns sections, headers, the
 * footer and selection bookkeeping.
 */
public abstract class AlbumHeaderAdapter extends SectionedAdapter {
    /**
     * Maps day key to header in display order; it is also the lock object for every synchronized
     * block here, including replaceItems.
     */
    public final LinkedHashMap<String, AlbumDataHeader> items;

    protected final BaseAlbumFragment baseFragment;
    protected final SimpleDateFormat mFormatter = DateFormatUtil.getsYyyyMmDdFormat();
    /**
     * May be null; each toggle checks it before running it.
     */
    private final Runnable updateSelectAllStatus;
    protected final String today;
    protected final String yesterday;

    public AlbumHeaderAdapter(BaseAlbumFragment baseFragment, LinkedHashMap<String, AlbumDataHeader> items, Runnable updateSelectAllStatus) {
        this.baseFragment = baseFragment;
        // The caller's map is copied, so later replaceItems calls clear only this copy, and the
        // copy's insertion order fixes the section order.
        this.items = new LinkedHashMap<>(items);
        this.updateSelectAllStatus = updateSelectAllStatus;
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moves one calendar day back from now, so yesterday is the date string of the previous
        // day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        // Both labels are formatted once, here, with the same formatter used for the day keys, so
        // onBindHeaderViewHolder can compare them to a header's day by string equality.
        today = mFormatter.format(date);
        yesterday = mFormatter.format(calendar.getTime());
    }


    /**
     * 重新检查是否全选
     *
     * @param header header Info
     * @return 是否全部选择
     */
    public final boolean refreshSelectState(AlbumDataHeader header) {
        // Since all starts true and some starts false, a header with no beans comes back as fully
        // selected with nothing selected.
        boolean all = true;
        boolean some = false;

        synchronized (items) {
            // Membership is read from the shared import set, not from bean.isSelect. Once one
            // selected and one unselected bean have been seen, the result can no longer change, so
            // the loop stops; for beans [selected, unselected], some becomes true, then all
            // becomes false and the second step breaks with a half-selected result.
            for (AlbumDataBean bean : header.subAlbum) {
                if (TelbeRelAlbumActivity.Companion.getMImportFilesInfo().containsFile(bean.path)) {
                    some = true;
                    if (!all) {
                        break;
                    }
                } else{
                    all = false;
                    if (some) {
                        break;
                    }
                }
            }
        }
        // Both flags are written back to the header, and onBindHeaderViewHolder reads hasSelected
        // right after this call to choose the half icon.
        header.isSelected = all;
        header.hasSelected = some;

        return all;
    }

    // header 点击事件
    public final void onHeaderClick(AlbumDataHeader header, int section, View view) {
        toggleHeaderSelection(header, section);
    }

    public final void toggleHeaderSelection(AlbumDataHeader header, int section) {
        // The new state comes from the header flag, so a half-selected header (isSelected false)
        // becomes fully selected on the first click.
        final boolean newSelectState = !header.isSelected;
        header.isSelected = newSelectState;
        header.hasSelected = newSelectState;
        synchronized (items) {
            SecretImportFilesInfo mImportFilesInfo = TelbeRelAlbumActivity.Companion.getMImportFilesInfo();

            // Every bean in the day is marked and added to, or removed from, the shared set, so
            // the following rebind sees the whole section in the new state.
            if (newSelectState) {
                for (AlbumDataBean bean : header.subAlbum) {
                    bean.isSelect = true;
                    mImportFilesInfo.addFile(bean);
                }
            } else {
                for (AlbumDataBean bean : header.subAlbum) {
                    bean.isSelect = false;
                    mImportFilesInfo.removeFile(bean);
                }
            }
        }

        // 重新绑定该 section
        notifySectionChanged(section);

        // Runs only after the shared set has changed, so the host's select-all state reflects the
        // new selection.
        if(updateSelectAllStatus!=null)
            updateSelectAllStatus.run();
    }

    /**
     * Replaces the content under the items lock and then asks for a full rebind; section indexes
     * follow the new map's order.
     */
    public void replaceItems(Map<String, AlbumDataHeader> items) {
        synchronized (this.items) {
            this.items.clear();
            this.items.putAll(items);
            notifyDataChanged();
        }
    }

    @Override
    public final int getSectionCount() {
        // There is one section per day plus the trailing footer section, and an empty map gives no
        // sections at all, footer included. For example, 3 days give 4 sections: indexes 0 to 2
        // for days and 3 for the footer.
        if (items.size() > 0)
            return items.size() + 1;

        return 0;
    }

    @Override
    public final int getSectionViewType(int section) {
        // The section at index items.size() is the footer and gets type 2, which
        // onCreateHeaderViewHolder turns into the empty spacer view.
        if (section == items.size()) {
            return 2;
        } else
            return 1;
    }

    @Override
    public final int getSectionItemCount(int section) {
        // The footer section, and any index beyond it, holds no items.
        if (section >= items.size())
            return 0;

        String dayKey = getDayKey(section);
        // The item count is the size of the day's bean list; a key with no header makes
        // requireNonNull throw.
        return Objects.requireNonNull(items.get(dayKey)).subAlbum.size();
    }

    @Override
    public final void onBindHeaderViewHolder(HeaderViewHolder holder, int section) {
        // Footer holders are skipped here, and the footer section index is skipped just below.
        if (!(holder instanceof AlbumHeaderViewHolder))
            return;

        AlbumHeaderViewHolder albumHeaderViewNew = (AlbumHeaderViewHolder) holder;
        if (section >= items.size())
            return;

        AlbumDataHeader albumDataHeader = items.get(getDayKey(section));
        // The listener captures this header and section, so a click toggles the day bound at that
        // moment.
        AlbumHeaderViewHolder.getItemView(albumHeaderViewNew).setOnClickListener(view -> onHeaderClick(albumDataHeader, section, view));

        // Shows the full icon when every bean is in the shared set, the half icon when only some
        // are, and the empty icon when none are.
        if (refreshSelectState(albumDataHeader)) {
            AlbumHeaderViewHolder.getIvCheck(albumHeaderViewNew).setImageResource(R.drawable.chkall_on24);
        } else if (albumDataHeader.hasSelected) {
            AlbumHeaderViewHolder.getIvCheck(albumHeaderViewNew).setImageResource(R.drawable.chkhalf_on24);
        } else {
            AlbumHeaderViewHolder.getIvCheck(albumHeaderViewNew).setImageResource(R.drawable.chkall_off24);
        }

        String day = albumDataHeader.day;
        // The title is set only when the header's own day field is also a key in items; otherwise
        // it keeps the text the recycled view already had.
        AlbumDataHeader tmpKey = items.get(day);
        if (tmpKey == null)
            return;

        try {
            // Today and yesterday get the localized word and other days show the key text itself,
            // each followed by the bean count, so a day with 5 beans shows "<day> (5)". Any
            // exception here is printed and the title is left unchanged.
            day = today.equals(day) ? ResourceUtil.getString(com.cydalin.common.R.string.today) + String.format(" (%d)", tmpKey.subAlbum.size())
                    : yesterday.equals(day) ? ResourceUtil.getString(com.cydalin.common.R.string.yesterday) + String.format(" (%d)", tmpKey.subAlbum.size())
                            : String.format(day + " (%d)", tmpKey.subAlbum.size());
            AlbumHeaderViewHolder.getTvTime(albumHeaderViewNew).setText(day);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        // Type 2 is the footer spacer from getSectionViewType; every other type is a day header.
        if (headerType == 2) {
            final View item = LayoutInflater.from(parent.getContext()).inflate(com.cydalin.common.R.layout.footer_empty_40dp, parent, false);
            return new AlbumFooterViewHolder(item);
        } else {
            final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_header, parent, false);
            return new AlbumHeaderViewHolder(item);
        }
    }

    /**
     * Holds the empty spacer view of the footer section and binds nothing.
     */
    public static final class AlbumFooterViewHolder extends HeaderViewHolder {

        public AlbumFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called by subclasses when an item is tapped. The new state is the opposite of the bean's
     * membership in the shared set, and the header's full-selection flag is then recomputed from
     * that set.
     */
    public final void toggleItemSelection(int section, AlbumDataHeader header, AlbumDataBean bean) {
        try {
            SecretImportFilesInfo mImportFilesInfo = TelbeRelAlbumActivity.Companion.getMImportFilesInfo();

            // 切换选中状态
            final boolean newSelectState = !mImportFilesInfo.containsFile(bean.path);
            bean.isSelect = newSelectState;
            if (newSelectState)
                mImportFilesInfo.addFile(bean);
            else
                mImportFilesInfo.removeFile(bean);

            // 当前 header 是否被标记为全选
            boolean isSectionSelect = true;
            // Stops at the first bean missing from the shared set. hasSelected is not touched
            // here, but refreshSelectState resets both flags when the section rebinds after
            // notifySectionChanged.
            synchronized (this.items) {
                // 计算 Header 所属的文件是否都被选择
                for (AlbumDataBean tmpBean : header.subAlbum) {
                    if (!mImportFilesInfo.containsFile(tmpBean.path)) {
                        isSectionSelect = false;
                        break;
                    }
                }
            }

            // 如果 Header 的全选状态不同, 则标记为不同的状态.
            if (header.isSelected != isSectionSelect) {
                header.isSelected = isSectionSelect;
            }

            notifySectionChanged(section);

            if (updateSelectAllStatus != null)
                updateSelectAllStatus.run();

        } catch (Exception ignored) {
            // Any exception during the toggle is printed and swallowed; steps already done before
            // it are not undone.
            ignored.printStackTrace();
        }
    }

    public final String getDayKey(int section) {
        try {
            // Builds an array of all keys on each call, so the cost grows with the number of days.
            // An out-of-range index is caught: with keys [A, B], section 1 gives B and section 2,
            // the footer, gives "".
            return (String) items.keySet().toArray()[section];
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Caches the header's root view, check icon and date label so that binding does not search the
     * view tree again; the static getters expose them to the adapter.
     */
    public static final class AlbumHeaderViewHolder extends HeaderViewHolder {
        private final View item;
        private final ImageView ivCheck;
        private final TextView tvTime;

        public AlbumHeaderViewHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            this.ivCheck = itemView.findViewById(R.id.iv_check);
            this.tvTime = itemView.findViewById(R.id.tv_time);
        }

        public static View getItemView(AlbumHeaderViewHolder albumHeaderViewHolder) {
            return albumHeaderViewHolder.item;
        }

        public static ImageView getIvCheck(AlbumHeaderViewHolder albumHeaderViewHolder) {
            return albumHeaderViewHolder.ivCheck;
        }

        public static TextView getTvTime(AlbumHeaderViewHolder albumHeaderViewHolder) {
            return albumHeaderViewHolder.tvTime;
        }
    }
}
