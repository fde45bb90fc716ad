/*
 * Shows a list of SecretDataBean videos as one section of a SectionedAdapter. Each row has a Glide
 * thumbnail loaded from the bean path, the name, a formatted size and a check box. Tapping the box
 * flips the bean's own isSelect flag, redraws the box and runs the Runnable the owner passed in,
 * so the owner can refresh its select-all state. The list is kept by reference and the selection
 * lives in the beans, so the owner reads selections back from the same list it handed over.
 */
package com.cydalin.telberel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cydalin.common.bean.SecretDataBean;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.activity.TelbeRelManageVideoActivity;

import java.util.List;

import sectioned.SectionedAdapter;
import app.util.filesize.FileSizeFormatter;

public class TelbeRelVideoAdapter extends SectionedAdapter {
    public List items;
    public boolean hasFooter;
    private final Runnable updateSelectAllStatus;
    private final TelbeRelManageVideoActivity telbeRelManageVideoActivity;

    public TelbeRelVideoAdapter(TelbeRelManageVideoActivity telbeRelManageVideoActivity,
                                   List items, boolean hasFooter,
                                   Runnable updateSelectAllStatus) {
        this.telbeRelManageVideoActivity = telbeRelManageVideoActivity;
        this.items = items;
        this.hasFooter = hasFooter;
        this.updateSelectAllStatus = updateSelectAllStatus;
    }

    @Override
    public int getSectionCount() {
        // The whole non-empty list forms a single section, and an empty list gives no sections at
        // all.
        return items.size() > 0 ? 1 : 0;
    }

    @Override
    public int getSectionViewType(int section) {
        if (hasFooter && section == items.size()) {
            return 2;
        }

        return 1;
    }

    @Override
    public int getSectionItemCount(int section) {
        if (hasFooter && section >= items.size()) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public SectionedAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_empty, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SectionedAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.cydalin.telberel.R.layout.recovery_video_item, parent, false);
        return new VideoViewHolder(view, viewType);

    }
    @Override
    public void onBindHeaderViewHolder(SectionedAdapter.HeaderViewHolder holder, int section) { }

    @Override
    public void onBindItemViewHolder(SectionedAdapter.ItemViewHolder holder, int section, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // This guards against a position past the end of the list. The holder is then left as
            // it was last bound.
            if (position >= items.size())
                return;

            SecretDataBean bean = (SecretDataBean) items.get(position);

            // A null activity skips the thumbnail load, and the icon keeps whatever it showed
            // before. Otherwise the video placeholder shows while Glide loads the path.
            if (telbeRelManageVideoActivity != null) {
                ((RequestBuilder) Glide.with(telbeRelManageVideoActivity).load(bean.path)
                        .placeholder(R.drawable.icon40_videos_normal)).into(viewHolder.icon);
            }
            // The listener is set again on every bind because holders are recycled: the lambda has
            // to capture this row's bean, not the bean the holder showed before.
            viewHolder.checkImage.setOnClickListener(v -> onItemClick(viewHolder, bean, v));

            // The box is always set from the bean, so a recycled holder never keeps the previous
            // row's checked look.
            if (bean.isSelect) {
                viewHolder.checkImage.setBackgroundResource(R.drawable.chkon24);
            } else {
                viewHolder.checkImage.setBackgroundResource(R.drawable.chkoff24);
            }

            viewHolder.name.setText(bean.name);
            viewHolder.size.setText(FileSizeFormatter.format2(bean.size));
        }
    }

    /**
     * The old value is read before the flip, and the image follows the new state. For example, a
     * bean with isSelect false becomes true and shows chkon24. The optional Runnable then lets the
     * owner recount its selection.
     */
    public final void toggleSelect(VideoViewHolder viewHolder, SecretDataBean bean) {
        boolean isSelect = bean.isSelect;
        bean.isSelect = !isSelect;
        if (!isSelect) {
            viewHolder.checkImage.setBackgroundResource(R.drawable.chkon24);
        } else {
            viewHolder.checkImage.setBackgroundResource(R.drawable.chkoff24);
        }

        // 调用外部传入的 Runnable 方法
        if (updateSelectAllStatus != null) {
            updateSelectAllStatus.run();
        }
    }

    // 选择框点击事件的处理函数
    public final void onItemClick(VideoViewHolder holder, SecretDataBean bean, View view) {
        toggleSelect(holder, bean); // 切换选择状态
    }

    /**
     * Holds the four row views. onCreateItemViewHolder passes its viewType as the position
     * argument.
     */
    public static class VideoViewHolder extends SectionedAdapter.ItemViewHolder {
        private TextView name;
        private TextView size;
        private ImageView icon;
        private ImageView checkImage;
        public int position;

        public VideoViewHolder(View itemView, int position) {
            super(itemView);
            this.position = position;
            // The views are looked up only when the value passed in is 0. For any other value the
            // four view fields stay null, and binding depends on them.
            if (position == 0) {
                this.name = itemView.findViewById(R.id.tv_name);
                this.size = itemView.findViewById(R.id.tv_size);
                this.icon = itemView.findViewById(R.id.icon);
                this.checkImage = itemView.findViewById(R.id.checkimage);
            }
        }
    }

    public static class HeaderViewHolder extends SectionedAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
