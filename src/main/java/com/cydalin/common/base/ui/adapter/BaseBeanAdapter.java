/*
 * Base RecyclerView adapter over an internal list of plain objects, where a subclass supplies the
 * item layout, the holder and the binding. onCreateViewHolder inflates getLayoutId() and passes
 * the view to createViewHolder. onBindViewHolder then calls bindItem followed by bindItemExtras
 * for each non-null item. The list is copied on construction by default and refilled in place by
 * setBeanList.
 */
package com.cydalin.common.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.util.Logger;

import app.dialog.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBeanAdapter extends RecyclerView.Adapter {

    protected List<Object> beanList;
    protected ObjectCallback onAdapterClickListener;


    /**
     * A null list becomes an empty ArrayList, so beanList is never null afterwards. Otherwise the
     * caller's list is copied unless shouldCopyList() returns false, in which case later changes
     * to the caller's list show through. shouldCopyList() runs from this constructor, before any
     * subclass fields are set.
     */
    public BaseBeanAdapter(List beanList) {
        if (beanList == null) {
            this.beanList = new ArrayList<>();
        } else {
            this.beanList = shouldCopyList() ? new ArrayList(beanList) : beanList;
        }
    }

    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder createViewHolder(View itemView);

    public abstract void bindItem(RecyclerView.ViewHolder holder, Object item, int position);

    public abstract void bindItemExtras(RecyclerView.ViewHolder holder, Object item, int position);


    public boolean shouldCopyList() {
        return true;
    }


    /**
     * Empties the current list and adds the new contents, so the list object itself stays the
     * same; a null argument throws from the ArrayList copy. Every row is then redrawn.
     */
    public void setBeanList(List beanList) {
        this.beanList.clear();
        this.beanList.addAll(new ArrayList(beanList));
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only Errors are caught and logged; exceptions thrown by a subclass's binding propagate
        // to RecyclerView.
        try {
            Object item = beanList.get(position);
            // A null entry is logged with its index, and both binding steps are skipped for that
            // row.
            if (item == null) {
                Logger.error(getClass(), "is null of bean of index " + position);
                return;
            }
            bindItem(holder, item, position);
            bindItemExtras(holder, item, position);
        } catch (Error e) {
            e.printStackTrace();
            Logger.error(getClass(), e.getMessage());
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Views are inflated with the parent's context, so a holder reading
        // itemView.getContext() gets the themed activity context.
        View itemView = LayoutInflater.from(context)
                .inflate(getLayoutId(), parent, false);
        return createViewHolder(itemView);
    }

    public final void setOnAdapterClickListener(ObjectCallback onItemClickListener) {
        this.onAdapterClickListener = onItemClickListener;
    }
}
