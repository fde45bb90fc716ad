/*
 * Configures the root grid for videos with the video item layout and the video icon as
 * placeholder, and adds each bean's name and formatted size after the thumbnail. createViewHolder
 * always returns a RootVideoViewHolder, which is what lets bindExtra cast the holder it is given.
 */
package com.cydalin.telberel.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cydalin.common.bean.SecretDataBean;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.fragment.VideoManageFragment;

import java.util.List;

import app.util.filesize.FileSizeFormatter;

public class TelbeRelRootVideoAdapter extends TelbeRelRootAdapter {
    public TelbeRelRootVideoAdapter(VideoManageFragment videoManageFragment, List<SecretDataBean> photoList) {
        super(videoManageFragment, photoList);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_secret_space_root_video;
    }

    @Override
    public int getPlaceholderRes() {
        return R.drawable.icon40_videos_normal;
    }

    /**
     * Writes the name and size text; the size is a byte count formatted by
     * FileSizeFormatter.format2.
     */
    public void bindVideoInfo(RootVideoViewHolder videoViewNew, SecretDataBean bean) {
        RootVideoViewHolder.getTvName(videoViewNew).setText(bean.name);
        RootVideoViewHolder.getTvSize(videoViewNew).setText(FileSizeFormatter.format2(bean.size));
    }

    @Override
    public RootVideoViewHolder createViewHolder(View view) {
        return new RootVideoViewHolder(view);
    }

    @Override
    public void bindExtra(RootViewHolder holder, SecretDataBean bean) {
        // The cast holds because every item holder is created by createViewHolder, which returns a
        // RootVideoViewHolder.
        bindVideoInfo(((RootVideoViewHolder) holder), bean);
    }

    /**
     * Adds the name and size text views to the thumbnail from the base holder, looking each up
     * once per view.
     */
    public static class RootVideoViewHolder extends RootViewHolder {
        private final AppCompatTextView tvName;
        private final AppCompatTextView tvSize;

        public RootVideoViewHolder(View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvSize = itemView.findViewById(R.id.tv_size);
        }

        public static AppCompatTextView getTvName(RootVideoViewHolder rootVideoViewHolder) {
            return rootVideoViewHolder.tvName;
        }

        public static AppCompatTextView getTvSize(RootVideoViewHolder rootVideoViewHolder) {
            return rootVideoViewHolder.tvSize;
        }
    }
}
