/*
 * Inflates a layout and fills its rvWatermark list with five copies of item_watermark_view. The
 * layout manager refuses vertical scrolling, so the list shows a fixed stack that the user cannot
 * scroll. The adapter has no data source, and each item keeps whatever its layout defines.
 */
package com.cydalin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.R;

import app.ui.binding.WatermarkViewBinding;

public class WatermarkView extends FrameLayout {

    private WatermarkViewBinding binding;

    public WatermarkView(Context context) {
        this(context, null);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWillNotDraw(false);
        binding = WatermarkViewBinding.inflate(LayoutInflater.from(context), this, true);

        NoScrollLayoutManager customLayoutManager = new NoScrollLayoutManager(context);
        // Scrolling is switched off before the manager is attached, so the list never becomes
        // scrollable.
        customLayoutManager.setScrollEnabled(false); // 禁用滚动
        binding.rvWatermark.setAdapter(new WatermarkViewAdapter());
        binding.rvWatermark.setLayoutManager(customLayoutManager);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the field is released on detach; the RecyclerView and its adapter remain attached
        // to the inflated tree.
        binding = null;
    }

    /**
     * Declared with the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and must
     * cast it.
     */
    public static class WatermarkViewAdapter extends RecyclerView.Adapter {

        @Override
        public WatermarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView itself adds item views to the parent.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark_view, parent, false);
            return new WatermarkViewHolder(rootView);
        }

        public void bindItem(WatermarkViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // The count is fixed at five items.
            return 5;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns WatermarkViewHolder.
            bindItem((WatermarkViewHolder) holder, position);
        }

        public static class WatermarkViewHolder extends RecyclerView.ViewHolder {

            public WatermarkViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Only vertical scrolling is gated, so a horizontal orientation would still scroll.
     */
    public static class NoScrollLayoutManager extends LinearLayoutManager {

        private boolean isScrollEnabled = true; // 默认启用滚动

        public NoScrollLayoutManager(Context context) {
            super(context);
        }

        /**
         * With the default vertical orientation, the parent call returns true, so the flag alone
         * decides the result.
         */
        @Override
        public boolean canScrollVertically() {
            // 禁用滚动时不允许垂直滚动，否则调用父类方法
            return isScrollEnabled && super.canScrollVertically();
        }

        public void setScrollEnabled(boolean enabled) {
            this.isScrollEnabled = enabled;
        }
    }
}
