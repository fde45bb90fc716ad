/*
 * Base for grids of a bean list laid out in two fixed sections: section 0 holds every bean and
 * section 1 is an empty footer. Subclasses pick the item layout, placeholder and holder type, and
 * can add binding in bindExtra, which runs after the thumbnail load starts for each item. The
 * section index doubles as the view type, so header type 0 gets an empty header and type 1 gets a
 * footer spacer.
 */
package com.cydalin.telberel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.cydalin.common.bean.SecretDataBean;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.fragment.TelbeRelFragment;

import java.util.List;

import sectioned.SectionedAdapter;

public abstract class TelbeRelRootAdapter extends SectionedAdapter {
    /**
     * Holds the caller's list itself, so the caller's edits show here once the adapter is
     * notified.
     */
    private final List<SecretDataBean> beanList;

    private final TelbeRelFragment telbeRelMainBaseFragment;

    public TelbeRelRootAdapter(TelbeRelFragment telbeRelFragment, List<SecretDataBean> photoList) {
        telbeRelMainBaseFragment = telbeRelFragment;
        beanList = photoList;
    }

    /**
     * The layout that onCreateItemViewHolder inflates for each item.
     */
    public abstract int getLayoutRes();

    /**
     * The drawable shown while a thumbnail loads.
     */
    public abstract int getPlaceholderRes();

    @Override
    public RootViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        final View item = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return createViewHolder(item);
    }

    /**
     * Its return value is the holder that bindExtra later receives, so a subclass that casts in
     * bindExtra depends on what this returns.
     */
    public abstract RootViewHolder createViewHolder(View itemView);

    @Override
    public final int getSectionCount() {
        // There are always two sections, even for an empty list, so the footer spacer still shows.
        return 2;
    }

    @Override
    public final int getSectionViewType(int section) {
        // Section 0 maps to type 0 and section 1 to type 1, and onCreateHeaderViewHolder uses that
        // type to pick the header layout.
        return section;
    }

    @Override
    public final int getSectionItemCount(int section) {
        // Only section 0 has items; the footer section holds none.
        if (section == 0)
            return beanList.size();

        return 0;
    }

    @Override
    public final void onBindHeaderViewHolder(HeaderViewHolder holder, int section) { }

    @Override
    public final void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        if (section == 1)
            return;
        if (position >= beanList.size())
            return;
        if (holder instanceof RootViewHolder) {
            final RootViewHolder photoViewHolderNew = (RootViewHolder) holder;
            final SecretDataBean bean = beanList.get(position);

            // Loads only while the fragment has a context, with Glide tied to the fragment's
            // lifecycle.
            if (telbeRelMainBaseFragment != null && telbeRelMainBaseFragment.getContext() != null) {
                Glide.with(telbeRelMainBaseFragment).load(bean.path).
                        placeholder(getPlaceholderRes()).into(RootViewHolder.getIvSrc(photoViewHolderNew));
            }

            // Called for every bound item after the load has started; the default implementation
            // does nothing.
            bindExtra(photoViewHolderNew, bean);
        }
    }

    @Override
    public final HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        final View item;

        // Type 0 is the empty header above the grid; the other type, 1, from the footer section,
        // gets the spacer.
        if (headerType == 0) {
            item = LayoutInflater.from(parent.getContext()).inflate(com.cydalin.transmore.R.layout.header_empty, parent, false);
        } else {
            item = LayoutInflater.from(parent.getContext()).inflate(com.cydalin.common.R.layout.footer_empty_40dp, parent, false);
        }

        return new HeaderViewHolder(item);
    }

    public void bindExtra(RootViewHolder holder, SecretDataBean bean) { }

    /**
     * Holds the thumbnail view found by the iv_src id; subclasses add further views.
     */
    public static class RootViewHolder extends ItemViewHolder {
        private final AppCompatImageView ivSrc;

        public RootViewHolder(View itemView) {
            super(itemView);
            this.ivSrc = itemView.findViewById(R.id.iv_src);
        }

        public static AppCompatImageView getIvSrc(RootViewHolder rootViewHolder) {
            return rootViewHolder.ivSrc;
        }
    }
}
