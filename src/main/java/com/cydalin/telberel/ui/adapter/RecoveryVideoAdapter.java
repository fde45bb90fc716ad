/*
 * Lists each day's videos as rows with a thumbnail, name, formatted size and check icon, under the
 * day headers provided by AlbumHeaderAdapter. Only the check icon takes clicks; a click goes
 * through toggleItemSelection, which updates the shared import set and rebinds the section, and
 * binding then reads the check state back from that set.
 */
package com.cydalin.telberel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydalin.common.bean.AlbumDataBean;
import com.cydalin.common.bean.AlbumDataHeader;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.activity.TelbeRelAlbumActivity;
import com.cydalin.telberel.ui.fragment.BaseAlbumFragment;

import java.util.LinkedHashMap;

import app.util.filesize.FileSizeFormatter;

/**
 * Supplies the video row layout and binding on top of the parent's sections and selection logic.
 */
public class RecoveryVideoAdapter extends AlbumHeaderAdapter {
    public RecoveryVideoAdapter(BaseAlbumFragment baseFragment, LinkedHashMap<String, AlbumDataHeader> items, Runnable updateSelectAllStatus) {
        super(baseFragment, items, updateSelectAllStatus);
    }

    /**
     * Being private, it is reached only through the listener bound to the check icon.
     */
    private void onItemClick(int section, AlbumDataHeader header, AlbumDataBean bean, View view) {
        toggleItemSelection(section, header, bean);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holderNew, int section, int position) {
        if (!(holderNew instanceof RecoveryVideoViewHolder)) {
            return;
        }
        RecoveryVideoViewHolder videoViewHolder = (RecoveryVideoViewHolder) holderNew;
        // The footer index passes this check but has zero items, so rows are bound only for day
        // sections.
        if (section <= items.size()) {
            AlbumDataHeader header = items.get(getDayKey(section));
            // A position past the end of the day's list returns early instead of throwing.
            if (position >= header.subAlbum.size()) {
                return;
            }
            AlbumDataBean bean = header.subAlbum.get(position);
            // The icon shows checked when the video's path is in the shared import set, regardless
            // of bean.isSelect.
            if (TelbeRelAlbumActivity.Companion.getMImportFilesInfo().containsFile(bean.path)) {
                RecoveryVideoViewHolder.getCheckBox(videoViewHolder).setImageResource(R.drawable.chkon24);
            } else {
                RecoveryVideoViewHolder.getCheckBox(videoViewHolder).setImageResource(R.drawable.chkoff24);
            }

            // The thumbnail loads from the video path only while the fragment has a context, and
            // the video icon shows until then.
            if (baseFragment != null && baseFragment.getContext() != null) {
                Glide.with(videoViewHolder.itemView.getContext()).load(bean.path).
                        placeholder(R.drawable.icon40_videos_normal).into(RecoveryVideoViewHolder.getImageView(videoViewHolder));
            }
            // Here the click target is the check icon itself, whereas the photo grid uses a
            // separate overlay view.
            RecoveryVideoViewHolder.getCheckBox(videoViewHolder).setOnClickListener(view -> onItemClick(section, header, bean, view));
            RecoveryVideoViewHolder.getNameView(videoViewHolder).setText(bean.name);
            // FileSizeFormatter.format2 turns the byte count into readable text.
            RecoveryVideoViewHolder.getSizeView(videoViewHolder).setText(FileSizeFormatter.format2(bean.size));
        }
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.recovery_video_item, parent, false);
        return new RecoveryVideoViewHolder(item);
    }

    /**
     * Finds the name, size, thumbnail and check views once per row; the static getters expose them
     * to the adapter.
     */
    public static class RecoveryVideoViewHolder extends ItemViewHolder {
        private final TextView name;
        private final TextView size;
        private final ImageView imageView;
        private final ImageView checkBox;

        public RecoveryVideoViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.tv_name);
            this.size = itemView.findViewById(R.id.tv_size);
            this.imageView = itemView.findViewById(R.id.icon);
            this.checkBox = itemView.findViewById(R.id.checkimage);
        }

        public static TextView getNameView(RecoveryVideoViewHolder recoveryVideoViewHolder) {
            return recoveryVideoViewHolder.name;
        }

        public static TextView getSizeView(RecoveryVideoViewHolder recoveryVideoViewHolder) {
            return recoveryVideoViewHolder.size;
        }

        public static ImageView getImageView(RecoveryVideoViewHolder recoveryVideoViewHolder) {
            return recoveryVideoViewHolder.imageView;
        }

        public static ImageView getCheckBox(RecoveryVideoViewHolder recoveryVideoViewHolder) {
            return recoveryVideoViewHolder.checkBox;
        }
    }
}
