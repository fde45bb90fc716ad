/*
 * Shows each day's photos as a grid of thumbnails with check marks, under the day headers provided
 * by AlbumHeaderAdapter. Tapping a thumbnail's click overlay goes through toggleItemSelection,
 * which changes the shared import set and rebinds the section, and binding then reads the check
 * state back from that set.
 */
package com.cydalin.telberel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cydalin.common.bean.AlbumDataBean;
import com.cydalin.common.bean.AlbumDataHeader;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.activity.TelbeRelAlbumActivity;
import com.cydalin.telberel.ui.fragment.PhotoAlbumFragment;

import java.util.LinkedHashMap;

/**
 * Supplies the photo item layout and binding; sections, headers and selection bookkeeping come
 * from the parent.
 */
public class RecoveryPhotoAdapter extends AlbumHeaderAdapter {
    public RecoveryPhotoAdapter(PhotoAlbumFragment photoAlbumFragment, LinkedHashMap<String, AlbumDataHeader> items, Runnable updateSelectAllStatus) {
        super(photoAlbumFragment, items, updateSelectAllStatus);
    }

    public final void onItemClick(int section, AlbumDataHeader header, AlbumDataBean bean, View view) {
        toggleItemSelection(section, header, bean);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        if (!(holder instanceof RecoveryPhotoViewHolder)) {
            return;
        }
        RecoveryPhotoViewHolder photoViewNew = (RecoveryPhotoViewHolder) holder;

        // The footer index items.size() passes this check, but its item count is zero, so item
        // binding is reached only for day sections.
        if (section <= items.size()) {
            AlbumDataHeader header = items.get(getDayKey(section));
            // Guards against a position past the end of the day's list, which would otherwise
            // throw from get.
            if (position >= header.subAlbum.size()) {
                return;
            }
            AlbumDataBean bean = header.subAlbum.get(position);
            // The check icon follows the shared import set rather than bean.isSelect, matching how
            // the header counts its selection.
            if (TelbeRelAlbumActivity.Companion.getMImportFilesInfo().containsFile(bean.path)) {
                RecoveryPhotoViewHolder.getCheckBox(photoViewNew).setImageResource(R.drawable.chkon24);
            } else {
                RecoveryPhotoViewHolder.getCheckBox(photoViewNew).setImageResource(R.drawable.chkoff24);
            }

            // The thumbnail load starts only while the fragment has a context, and the default
            // photo drawable shows until the load finishes.
            if (baseFragment != null && baseFragment.getContext() != null) {
                Glide.with(photoViewNew.itemView.getContext()).load(bean.path).
                        placeholder(com.cydalin.common.R.drawable.photos_default).into(RecoveryPhotoViewHolder.getImageView(photoViewNew));
            }
            // The listener is set on every bind, so a recycled view always toggles the bean it
            // currently shows.
            RecoveryPhotoViewHolder.getClickView(photoViewNew).setOnClickListener(view -> onItemClick(section, header, bean, view));
        }
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.recovery_recycler_item, parent, false);
        return new RecoveryPhotoViewHolder(item);
    }

    /**
     * Looks up the overlay, thumbnail and check icon once per view; the static getters give the
     * adapter access to them.
     */
    public static class RecoveryPhotoViewHolder extends ItemViewHolder {
        private final ImageView clickView;
        private final ImageView imageView;
        private final ImageView checkBox;

        public RecoveryPhotoViewHolder(View itemView) {
            super(itemView);
            this.clickView = itemView.findViewById(R.id.clickview);
            this.imageView = itemView.findViewById(R.id.image);
            this.checkBox = itemView.findViewById(R.id.checkbox);
        }

        public static ImageView getClickView(RecoveryPhotoViewHolder recoveryPhotoViewHolder) {
            return recoveryPhotoViewHolder.clickView;
        }

        public static ImageView getCheckBox(RecoveryPhotoViewHolder recoveryPhotoViewHolder) {
            return recoveryPhotoViewHolder.checkBox;
        }

        public static ImageView getImageView(RecoveryPhotoViewHolder recoveryPhotoViewHolder) {
            return recoveryPhotoViewHolder.imageView;
        }
    }
}
