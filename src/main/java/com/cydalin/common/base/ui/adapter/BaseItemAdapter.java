/*
 * RecyclerView adapter over a caller-owned item list, with layout, holder creation and two-step
 * binding left to subclasses. Holders are always BaseViewHolder instances, which lets
 * onBindViewHolder cast before delegating to bindItemAt, where bindItem runs before
 * bindItemExtras. Replacing or refreshing the list redraws every row.
 */
package com.cydalin.common.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.account.AccountManager;

import java.util.List;

public abstract class BaseItemAdapter extends RecyclerView.Adapter {

    protected List<Object> itemList;
    protected OnItemClickListener onItemClickListener;

    public BaseItemAdapter(List itemList) {
        // The list is kept by reference, not copied; null is allowed and shows no rows.
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);
        BaseViewHolder holder = createViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders from createViewHolder,
        // which are BaseViewHolder.
        bindItemAt((BaseViewHolder) holder, position);
    }

    /**
     * Public so a subclass can rebind one row directly; position must be within the list.
     */
    public void bindItemAt(BaseViewHolder holder, int position) {
        Object item = itemList.get(position);
        bindItem(holder, item, position);
        bindItemExtras(holder, item, position);
    }

    public List<Object> getItemList() {
        return itemList;
    }

    /**
     * Delegates to AccountManager's isSupported() for the given context.
     */
    public final boolean isLoggedIn(Context context) {
        return AccountManager.getInstance(context).isSupported();
    }

    // The listener is not retained, so this always returns null.
    public final OnItemClickListener getOnItemClickListener() {
        return null;
    }

    public abstract int getLayoutId();

    public abstract BaseViewHolder createViewHolder(View itemView);

    public abstract void bindItem(BaseViewHolder holder, Object item, int position);

    public abstract void bindItemExtras(BaseViewHolder holder, Object item, int position);

    /**
     * Swaps in the new list reference and redraws all rows; later edits to that list need
     * refresh() before they are shown.
     */
    public void setItemList(List<Object> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    // Intentionally ignores the given listener.
    public final void setOnItemClickListener(OnItemClickListener listener) {
    }

    public interface OnItemClickListener {

    }
}
