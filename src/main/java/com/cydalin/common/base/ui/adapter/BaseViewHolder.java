/*
 * ViewHolder base that keeps its item view and the context that view was inflated with, so
 * subclasses can reach resources without passing a context around.
 */
package com.cydalin.common.base.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected final View itemView;
    protected Context context;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Captured once at construction; with the adapters here it is the parent RecyclerView's
        // context.
        context = itemView.getContext();
    }

    public Context getContext() {
        return context;
    }

    public View getItemView() {
        return itemView;
    }
}
