/*
 * Shows every HistoryType constant as a row in a popup list and reports the row the user taps. The
 * constructor copies the enum values into mTypeList, and onCreateViewHolder inflates a row and
 * caches its three views. onBindViewHolder passes each row to bindTypeItem, which wires the tap to
 * onTypeClick and highlights the row equal to the type given at construction. The tapped type goes
 * out through the callback's onValue, and because mType is final the highlight only changes if a
 * new adapter is built.
 */
package com.cydalin.pre2recoveryimpl.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.pre2recoveryimpl.R;
import com.cydalin.pre2recoveryimpl.bean.HistoryType;

import app.dialog.ObjectCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryTypePopupAdapter extends RecyclerView.Adapter {
    /**
     * The type shown as selected; it is compared by identity with each row's constant, which works
     * because enum constants are singletons.
     */
    protected final HistoryType mType;
    protected final List<HistoryType> mTypeList = new ArrayList<>();
    private final ObjectCallback iCallbackListener;

    public HistoryTypePopupAdapter(ObjectCallback callback, HistoryType type) {
        this.iCallbackListener = callback;
        this.mType = type;

        // Filled once, in enum declaration order, so row positions and getItemCount follow the
        // order of HistoryType.values().
        Collections.addAll(mTypeList, HistoryType.values());
    }

    public final void onTypeClick(HistoryType type, View view) {
        iCallbackListener.onValue(type);
    }

    public void bindTypeItem(PopupViewHolder holder, int position) {
        HistoryType itemValue = mTypeList.get(position);
        // The lambda captures this row's constant, so a recycled holder gets a fresh listener
        // bound to its new value.
        holder.frameLayout.setOnClickListener(view -> HistoryTypePopupAdapter.this.onTypeClick(itemValue, view));
        holder.tvType.setText(itemValue.mStringRes);

        // Both branches set all three views, so a recycled row never keeps the bold text, check
        // mark or background of a row it showed before.
        if (mType == itemValue) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.tvType.getPaint().setFakeBoldText(true);
            holder.frameLayout.setBackgroundResource(R.drawable.bg_history_popup_item);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
            holder.tvType.getPaint().setFakeBoldText(false);
            // Resource id 0 clears the background drawable rather than pointing at a resource.
            holder.frameLayout.setBackgroundResource(0);
        }
    }

    @Override
    public PopupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recovery_history_pop, viewGroup, false);
        return new PopupViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return mTypeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTypeItem((PopupViewHolder) holder, position);
    }

    public static class PopupViewHolder extends RecyclerView.ViewHolder {
        protected FrameLayout frameLayout;
        protected AppCompatTextView tvType;
        protected AppCompatImageView ivSelect;

        public PopupViewHolder(View view) {
            super(view);
            this.frameLayout = (FrameLayout) view.findViewById(R.id.frame_layout);
            this.tvType = (AppCompatTextView) view.findViewById(R.id.tv_type);
            this.ivSelect = (AppCompatImageView) view.findViewById(R.id.iv_select);
        }
    }
}
