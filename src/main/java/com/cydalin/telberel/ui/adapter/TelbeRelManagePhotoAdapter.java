/*
 * Shows one list as a flat grid in a single section with an empty header, where each cell has a
 * thumbnail and a check icon. Selection is kept in each bean's isSelect flag. A click flips that
 * flag and redraws only the clicked cell's icon, without notifying the adapter, then runs the
 * optional callback so the activity can refresh its select-all state.
 */
package com.cydalin.telberel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cydalin.common.bean.SecretDataBean;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.activity.TelbeRelManagePhotoActivity;

import java.util.List;

import sectioned.SectionedAdapter;

public class TelbeRelManagePhotoAdapter extends SectionedAdapter {
    /**
     * A raw list whose elements are cast to SecretDataBean when bound. It is public, so the owner
     * can swap or edit it, and a change shows only after the adapter is notified.
     */
    public List photoList;
    /**
     * Matters only in getSectionViewType and getSectionItemCount, and only for a section whose
     * index equals the list size.
     */
    public boolean showFooter;
    private final TelbeRelManagePhotoActivity telbeRelManagePhotoActivity;
    private final Runnable updateSelectAllStatus;

    public TelbeRelManagePhotoAdapter(TelbeRelManagePhotoActivity telbeRelManagePhotoActivity, List photoList, boolean showFooter, Runnable updateSelectAllStatus) {
        this.telbeRelManagePhotoActivity = telbeRelManagePhotoActivity;
        this.photoList = photoList;
        this.showFooter = showFooter;
        this.updateSelectAllStatus = updateSelectAllStatus;
    }

    @Override
    public int getSectionCount() {
        // A non-empty list yields one section, so 3 photos give section 0 with 3 items; an empty
        // list yields no sections and therefore no header either.
        if (photoList.size() > 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getSectionViewType(int section) {
        // Type 2 needs showFooter and a section index equal to the list size. With the single
        // section 0 and a non-empty list this never holds, so that section is type 1.
        return (!showFooter || section != photoList.size()) ? 1 : 2;
    }

    @Override
    public int getSectionItemCount(int section) {
        // Uses the same condition as getSectionViewType: a footer section would hold no items, and
        // otherwise the section holds the whole list.
        return (!showFooter || section != photoList.size()) ? photoList.size() : 0;
    }

    /**
     * The header is an empty layout, so there is nothing to bind.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int section) {
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holderNew, int section, int position) {
        if (!(holderNew instanceof ManagePhotoViewHolder)) {
            return;
        }
        ManagePhotoViewHolder photoViewHolder = (ManagePhotoViewHolder) holderNew;
        // A position past the end of the list returns without binding.
        if (position >= photoList.size()) {
            return;
        }
        final SecretDataBean bean = (SecretDataBean) photoList.get(position);

        // Thumbnails load only when an activity was given, and Glide.with ties each load to that
        // activity's lifecycle.
        if (telbeRelManagePhotoActivity != null)
            Glide.with(telbeRelManagePhotoActivity).load(bean.path).into(photoViewHolder.imageView);

        // Rebinding replaces the listener, so a recycled cell toggles the bean it currently shows.
        photoViewHolder.clickView.setOnClickListener(view -> onBeanClick(photoViewHolder, bean, view));

        // Unlike the album adapters, this sets the icon as the background and follows
        // bean.isSelect.
        if (bean.isSelect) {
            photoViewHolder.checkBox.setBackgroundResource(R.drawable.chkon24);
        } else {
            photoViewHolder.checkBox.setBackgroundResource(R.drawable.chkoff24);
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int itemType) {
        // Every header type gets the same empty layout.
        return new EmptyHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.cydalin.transmore.R.layout.header_empty, parent, false));
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        return new ManagePhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recovery_recycler_item, parent, false));
    }

    public static class EmptyHeaderViewHolder extends HeaderViewHolder {
        public EmptyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ManagePhotoViewHolder extends ItemViewHolder {
        public ImageView imageView;
        public ImageView checkBox;
        public ImageView clickView;

        public ManagePhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            checkBox = itemView.findViewById(R.id.checkbox);
            clickView = itemView.findViewById(R.id.clickview);
        }
    }

    /**
     * Flips the flag and sets the icon for the new value directly on the given holder, so an
     * unselected bean becomes selected and shows chkon24. No notify call is made, so only this
     * cell redraws.
     */
    public final void toggleBeanSelect(ManagePhotoViewHolder photoViewHolder, SecretDataBean bean) {
        final boolean isSelect = bean.isSelect;
        bean.isSelect = !isSelect;

        if (!isSelect) {
            photoViewHolder.checkBox.setBackgroundResource(R.drawable.chkon24);
        } else {
            photoViewHolder.checkBox.setBackgroundResource(R.drawable.chkoff24);
        }

        if (updateSelectAllStatus != null)
            updateSelectAllStatus.run();
    }

    /**
     * Entry point for clicks; the view argument is not used.
     */
    public final void onBeanClick(ManagePhotoViewHolder photoViewHolder, SecretDataBean bean, View view) {
        toggleBeanSelect(photoViewHolder, bean);
    }
}
