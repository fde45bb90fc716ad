/*
 * Lays out recently deleted photos and videos as cards. Each thumbnail is loaded from its fullpath
 * with Glide, and video items get a type badge. Data comes in through setData, which replaces the
 * list and rebinds every row; getData exposes that same list. Click handling is left to three
 * public listeners that the owner assigns. bindData attaches them and stores the row position in
 * the view tag, so a shared listener can find the item with getItem. The row count is one more
 * than the data size, and that extra trailing row is bound invisible.
 */
package com.obterio.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obterio.app.R;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;

import java.util.ArrayList;
import java.util.List;

import com.cydalin.common.util.DisplayUtils;

public class RecentlyDeletedAdapter extends RecyclerView.Adapter<RecentlyDeletedAdapter.RecentlyDeletedViewHolder> {

    public static boolean hasAds = false;
    /**
     * Owned list. setData clears and refills it, and getData hands out this same instance.
     */
    private final List<DiskInfoAd> data;
    /**
     * Listeners are read only at bind time, so rows already on screen keep whatever listener was
     * attached when they were last bound.
     */
    public View.OnClickListener clickListener;
    public View.OnClickListener prePhotoListener;
    public View.OnClickListener preVideoListener;

    public RecentlyDeletedAdapter() {
        data = new ArrayList<>();
        hasAds = false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentlyDeletedViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public RecentlyDeletedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recently_deleted_item, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Heights alternate with position parity through getItemViewType. Even rows (type 0) are
        // 272dp and odd rows are 218dp; for example, position 3 gets 218dp.
        if (viewType == 0){
            layoutParams.height = DisplayUtils.dp2px(inflate.getContext(), 272);
        }else {
            layoutParams.height = DisplayUtils.dp2px(inflate.getContext(), 218);
        }
        inflate.setLayoutParams(layoutParams);
        return new RecentlyDeletedViewHolder(inflate);
    }

    public List<DiskInfoAd> getData() {
        return data;
    }

    public void bindItem(RecentlyDeletedViewHolder viewHolder, int position) {
        // Handles the extra trailing row added by getItemCount. With 4 items, position 4 lands
        // here and is hidden but still takes up space.
        if (position >= data.size()){
            viewHolder.flItem.setVisibility(View.INVISIBLE);
            return;
        }
        DiskInfoAd diskInfoAd = getItem(position);
        if (null == diskInfoAd){
            viewHolder.flItem.setVisibility(View.INVISIBLE);
            return;
        }
        viewHolder.flItem.setVisibility(View.VISIBLE);
        bindData(viewHolder, position, diskInfoAd);
    }

    public final DiskInfoAd getItem(int position){
        // Any failure, such as an out-of-range index, yields null, which bindItem renders as an
        // invisible card.
        try {
            return data.get(position);
        } catch (Throwable ignored) {
        }
        return null;
    }


    @Override
    public int getItemCount() {
        // Empty data gives 0 rows, so no blank trailing card appears; otherwise one extra row is
        // counted.
        if (data.size() <= 0){
            return 0;
        }
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int value;
        if (position % 2 == 0){
            value = 0;
        }else {
            value = 1;
        }
        return value;
    }

    public void setData(List<DiskInfoAd> filterList) {
        hasAds = false;
        data.clear();
        data.addAll(filterList);
        notifyDataSetChanged();
    }

    public final void bindData(RecentlyDeletedViewHolder holder, int position, DiskInfoAd diskInfoAd) {
        String fullpath = diskInfoAd.fullpath;
        int placeholder = R.drawable.unloaded_l;
        if (diskInfoAd.type == 1) {
            holder.ivType.setVisibility(View.VISIBLE);
        }else {
            holder.ivType.setVisibility(View.GONE);
        }
        // into() replaces any earlier Glide request on this recycled ImageView, and the
        // placeholder shows until the file decodes.
        Glide.with(holder.itemView.getContext())
                .load(fullpath)
                .centerCrop()
                .placeholder(placeholder)
                .into(holder.ivCover);
        if (null != clickListener){
            holder.btnRecovery.setOnClickListener(clickListener);
            holder.btnRecovery.setTag(position);
        }
        // Type 0 opens the photo preview and type 1 opens the video preview. Any other type clears
        // the handler, so a recycled cover does not keep an old one.
        if (diskInfoAd.type == 0){
            holder.ivCover.setOnClickListener(prePhotoListener);
        }else if (diskInfoAd.type == 1){
            holder.ivCover.setOnClickListener(preVideoListener);
        }else {
            holder.ivCover.setOnClickListener(null);
        }
        // The position tag lets the shared preview listeners look up the tapped item through
        // getItem.
        holder.ivCover.setTag(position);
    }


    public static class RecentlyDeletedViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCover;
        public View ivType;
        public View btnRecovery;
        public FrameLayout flItem;

        public RecentlyDeletedViewHolder(View view) {
            super(view);
            flItem = view.findViewById(R.id.fl_item);
            ivCover = view.findViewById(R.id.iv_cover);
            btnRecovery = view.findViewById(R.id.btn_recovery);
            ivType = view.findViewById(R.id.iv_type);
        }
    }


}
