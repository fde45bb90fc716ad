/*
 * Lists recovery history records grouped by date in a sectioned list, with one extra footer
 * section after the groups. groupMap maps a key to a HistoryDateGroup, and mKeyList holds the same
 * keys sorted by RecoverHistoryDatabase.sortPathsDescending, so section n shows the group stored
 * under mKeyList[n]. onCreateHeaderViewHolder picks the footer or a date header from the view type
 * that getSectionViewType returns. Each item takes its icon from its record type and then from its
 * file extension, is greyed out when its preview file is missing, and on tap sends the map, the
 * key list and the indices to the callback as HistoryPreviewArgs. New data should go through
 * setGroupMap so that the key list stays in step with the map.
 */
package com.cydalin.pre2recoveryimpl.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.prirara.common.files.FileUtils;
import com.cydalin.common.R;
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase;

import app.dialog.ObjectCallback;
import app.recover.db.RecoverHistoryEntity;
import recovergroup.HistoryDateGroup;
import history.HistoryPreviewArgs;
import sectioned.SectionedAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RecoveryHistoryAdapter extends SectionedAdapter {
    private final Context mContext;
    /**
     * Maps a section index to its group key; it is rebuilt from groupMap only in the constructor
     * and in setGroupMap.
     */
    private final List<String> mKeyList = new ArrayList<>();
    /**
     * Public, but assigning it directly does not rebuild mKeyList or notify the list; setGroupMap
     * does both.
     */
    public Map groupMap;

    private final ObjectCallback iCallbackListener;

    public RecoveryHistoryAdapter(Context context, Map groupMap2, ObjectCallback objectCallback) {
        this.mContext = context;
        this.groupMap = groupMap2;
        this.iCallbackListener = objectCallback;

        mKeyList.addAll(groupMap2.keySet());
        RecoverHistoryDatabase.sortPathsDescending(mKeyList);
    }

    /**
     * A null or empty extension returns the common "other" drawable. Any extension not listed,
     * including upper-case ones such as "JPG" because the switch is case-sensitive, falls to
     * icon40_history_other. bindFileIcon compares the result against icon40_apk by value to decide
     * whether to try the archive's own icon.
     */
    private int iconForExtension(String extension) {
        int res = R.drawable.other;
        if (TextUtils.isEmpty(extension)) return res;

        switch (extension) {
            case "zip":
            case "rar":
                res = R.drawable.zip;
                break;
            case "vcf":
                res = R.drawable.contact;
                break;
            case "apk":
                try {
                    res = com.cydalin.pre2recoveryimpl.R.drawable.icon40_apk;
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                break;

            case "pdf":
                res = com.cydalin.pre2recoveryimpl.R.drawable.icon40_history_pdf;
                break;

            case "txt":
                res = com.cydalin.pre2recoveryimpl.R.drawable.icon40_history_txt;
                break;

            case "doc":
            case "docx":
            case "wps":
                res = com.cydalin.pre2recoveryimpl.R.drawable.icon40_history_word;
                break;

            case "ppt":
            case "pptx":
                res = com.cydalin.pre2recoveryimpl.R.drawable.icon40_history_ppt;
                break;

            case "xls":
            case "xlsx":
                res = com.cydalin.pre2recoveryimpl.R.drawable.icon40_history_excel;
                break;

            case "png":
            case "jpg":
            case "jpeg":
                res = com.cydalin.telberel.R.drawable.icon40_photos_normal;
                break;

            case "mp4":
            case "mov":
            case "mkv":
                res = R.drawable.video;
                break;

            case "wav":
            case "mp3":
                res = com.cydalin.pre2recoveryimpl.R.drawable.icon40_audio;
                break;
            default:
                res = com.cydalin.pre2recoveryimpl.R.drawable.icon40_history_other;
                break;
        }

        return res;
    }

    public final void onItemClick(int section, int position, View view) {
        try {
            // The callback gets the full map and sorted key list with the tapped indices. Anything
            // it throws is printed and swallowed, so a tap does not crash the list.
            iCallbackListener.onValue(new HistoryPreviewArgs(groupMap, mKeyList, section, position));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The extension of the record's name is preferred, and suffix, with its dots removed, is used
     * only when that is empty. For example, a name "backup" with suffix "zip" gives the zip icon.
     */
    public final void bindFileIcon(ItemViewHolder itemViewHolder, RecoverHistoryEntity itemValue, String suffix) {
        String extension = FileUtils.getFileExtension(itemValue.name);

        int res = iconForExtension(TextUtils.isEmpty(extension) ? suffix.replace(".", "") : extension);

        // For apk files the archive's own launcher icon is tried first; if it cannot be read, the
        // generic apk drawable below is used.
        if (res == com.cydalin.pre2recoveryimpl.R.drawable.icon40_apk) {
            Drawable icon = loadApkIcon(mContext, itemValue.canonicalPath);
            if (icon != null) {
                Glide.with(mContext).load(icon).into(itemViewHolder.ivIcon);
                return;
            }
        }

        try {
            Glide.with(mContext).load(res).into(itemViewHolder.ivIcon);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The key list is cleared, refilled and re-sorted before notifying, so every section index
     * matches the new map when rows rebind.
     */
    public void setGroupMap(Map map) {
        this.groupMap = map;
        mKeyList.clear();
        mKeyList.addAll(groupMap.keySet());
        RecoverHistoryDatabase.sortPathsDescending(mKeyList);
        notifyDataChanged();
    }

    @Override
    public int getSectionCount() {
        // An empty map gives no sections at all, not even the footer. Otherwise, for example, 3
        // groups give 4 sections, and index 3 is the footer.
        if (groupMap.size() > 0) {
            return groupMap.size() + 1;
        }
        return 0;
    }

    @Override
    public int getSectionViewType(int section) {
        // Only the index one past the last group is the footer, with view type 2. This must agree
        // with onCreateHeaderViewHolder.
        return section == groupMap.size() ? 2 : 1;
    }

    @Override
    public int getSectionItemCount(int section) {
        // The footer and any higher index have no items.
        if (section < groupMap.size()) {
            try {
                HistoryDateGroup historyDateGroup = (HistoryDateGroup) groupMap.get(mKeyList.get(section));
                // A missing group throws from requireNonNull, and a value that is not a
                // HistoryDateGroup throws on the cast; both are caught and counted as 0 items.
                return Objects.requireNonNull(historyDateGroup).subValueList.size();
            } catch (Exception unused) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(SectionedAdapter.HeaderViewHolder viewHolder, int section) {
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // The footer section has no date, so it is left unbound.
            if (section >= groupMap.size()) {
                return;
            }
            // The header text is always set from the group stored under this section's key, so a
            // recycled view never keeps its previous text.
            String date = ((HistoryDateGroup) groupMap.get(mKeyList.get(section))).date;

            HistoryDateGroup historyDateGroup = (HistoryDateGroup) groupMap.get(mKeyList.get(section));
            if (historyDateGroup != null) {
                try {
                    headerViewHolder.tvDate.setText(date);
                } catch (Exception unused) {
                }
            }
        }
    }

    @Override
    public void onBindItemViewHolder(SectionedAdapter.ItemViewHolder sectionItemViewHolder, int section, int position) {
        if (sectionItemViewHolder instanceof ItemViewHolder) {
            ItemViewHolder myTrashViewHolder2 = (ItemViewHolder) sectionItemViewHolder;
            HistoryDateGroup historyDateGroup = (HistoryDateGroup) groupMap.get(mKeyList.get(section));
            // Positions past the end of this group's list are left unbound instead of throwing.
            if (position >= historyDateGroup.subValueList.size()) {
                return;
            }
            RecoverHistoryEntity itemValue = historyDateGroup.subValueList.get(position);

            // Types 0 and 1, and any negative type, load the file itself as a thumbnail, with the
            // photo or video drawable as placeholder and error image. Type 2 always gets the audio
            // icon, and every other type is resolved by file extension.
            if (itemValue.type < 2) {
                int iconRes = com.cydalin.telberel.R.drawable.icon40_photos_normal;
                if (itemValue.type == 1) {
                    iconRes = R.drawable.video;
                }
                Glide.with(mContext).load(itemValue.canonicalPath).placeholder(iconRes).error(iconRes).into(myTrashViewHolder2.ivIcon);
            } else if (itemValue.type == 2) {
                Glide.with(mContext).load(com.cydalin.pre2recoveryimpl.R.drawable.icon40_audio).into(myTrashViewHolder2.ivIcon);
            } else {
                // This default survives only when canonicalPath is null and the substring call
                // throws; bindFileIcon then strips the dot, and "others" maps to the generic icon.
                // Otherwise the text after the last dot is taken, so "/a/b.tar.gz" gives "gz". A
                // path without a dot gives lastIndexOf -1, and the whole path becomes the suffix.
                String suffix = ".others";
                try {
                    suffix = itemValue.canonicalPath.substring(itemValue.canonicalPath.lastIndexOf('.') + 1);
                } catch (Exception e) {
                }

                bindFileIcon(myTrashViewHolder2, itemValue, suffix);
            }

            if (itemValue.isFolder()) {
                myTrashViewHolder2.ivVideo.setVisibility(View.VISIBLE);
            } else {
                myTrashViewHolder2.ivVideo.setVisibility(View.GONE);
            }

            // A missing preview file overrides the icon chosen above and greys the texts. Both
            // branches set both text colours, so a recycled row does not keep the grey of a
            // missing file.
            File file = new File(itemValue.iPreviewGetFilePath());
            if (!file.exists()) {
                // INVISIBLE rather than GONE keeps the marker's space in the row layout.
                myTrashViewHolder2.ivVideo.setVisibility(View.INVISIBLE);
                Glide.with(myTrashViewHolder2.ivIcon.getContext()).load(com.cydalin.pre2recoveryimpl.R.drawable.ic_history_empty).into(myTrashViewHolder2.ivIcon);
                myTrashViewHolder2.tvName.setTextColor(myTrashViewHolder2.tvName.getContext().getResources().getColor(R.color.color_bebec8));
                myTrashViewHolder2.tvPath.setTextColor(myTrashViewHolder2.tvPath.getContext().getResources().getColor(R.color.color_bebec8));
            } else {
                myTrashViewHolder2.tvName.setTextColor(myTrashViewHolder2.tvName.getContext().getResources().getColor(R.color.color46464B));
                myTrashViewHolder2.tvPath.setTextColor(myTrashViewHolder2.tvPath.getContext().getResources().getColor(R.color.color8A8A94));
            }
            // Section and position are captured at bind time, so the listener reports the indices
            // this row was last bound with.
            myTrashViewHolder2.itemView.setOnClickListener(view -> RecoveryHistoryAdapter.this.onItemClick(section, position, view));
            myTrashViewHolder2.tvName.setText(itemValue.name);
            myTrashViewHolder2.tvPath.setText(itemValue.canonicalPath);
        }
    }

    @Override
    public SectionedAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 2 is the footer; any other type gets a date header, with the view type stored
        // in HeaderViewHolder.position.
        if (viewType == 2) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_empty_40dp, viewGroup, false);
            return new FooterViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.cydalin.pre2recoveryimpl.R.layout.item_recovery_history_header, viewGroup, false);
        return new HeaderViewHolder(inflate, viewType);
    }

    @Override
    public SectionedAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.cydalin.pre2recoveryimpl.R.layout.item_recovery_history, viewGroup, false);
        return new ItemViewHolder(inflate);
    }

    /**
     * Reads the launcher icon from an apk file on disk; flag 1 is PackageManager.GET_ACTIVITIES.
     * Returns null when the file cannot be parsed as an archive or any step throws, which makes
     * bindFileIcon fall back to the generic apk drawable.
     */
    public final Drawable loadApkIcon(Context context, String path) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 1);

            if (packageArchiveInfo != null) {
                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;

                // The archive's resources are only readable once the source paths point at the file
                applicationInfo.sourceDir = path;
                applicationInfo.publicSourceDir = path;

                return applicationInfo.loadIcon(packageManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * An empty spacer row for the last section; nothing is bound to it.
     */
    public static class FooterViewHolder extends SectionedAdapter.HeaderViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public static class HeaderViewHolder extends SectionedAdapter.HeaderViewHolder {
        public final AppCompatTextView tvDate;

        public final LinearLayoutCompat llItem;
        /**
         * Holds the view type passed at creation, not an adapter position.
         */
        public int position;

        public HeaderViewHolder(View view, int position) {
            super(view);
            this.position = position;
            this.llItem = view.findViewById(R.id.ll_item);
            this.tvDate = view.findViewById(R.id.tv_date);
        }
    }

    public static class ItemViewHolder extends SectionedAdapter.ItemViewHolder {
        public final AppCompatImageView ivIcon;
        public final AppCompatImageView ivVideo;
        public final AppCompatTextView tvName;
        public final AppCompatTextView tvPath;

        public final LinearLayoutCompat llItem;

        /**
         * The ids are looked up once per inflated row, so binding a recycled holder does no view
         * searches.
         */
        public ItemViewHolder(View view) {
            super(view);

            this.llItem = view.findViewById(R.id.ll_item);
            this.ivIcon = view.findViewById(R.id.iv_icon);
            this.ivVideo = view.findViewById(R.id.iv_video);
            this.tvName = view.findViewById(R.id.tv_name);
            this.tvPath = view.findViewById(R.id.tv_path);
        }
    }
}
