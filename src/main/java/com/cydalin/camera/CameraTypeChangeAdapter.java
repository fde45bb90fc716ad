/*
 * Shows a two-row list, Video at position 0 and Photo at position 1, with exactly one row drawn as
 * selected. Each CameraTypeBean holds the text colour and background resource for its row.
 * onBindViewHolder passes through bindItem to bindView, which applies those resources, and to
 * bindClick, which attaches the tap handler. A tap marks the tapped row selected and the other
 * unselected, redraws the list and reports CameraTypeListener.getTypeByPosition for the tapped
 * position to the callback.
 */
package com.cydalin.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ObjectCallback;


import java.util.ArrayList;
import java.util.List;

public class CameraTypeChangeAdapter extends RecyclerView.Adapter {
    private final List<CameraTypeBean> mBeanList = new ArrayList<>();

    /**
     * Row labels by position; the guard in bindItem uses its length, so it must stay the same size
     * as mBeanList.
     */
    private final String[] mPositionKey;

    private final ObjectCallback mICallbackListener;

    private final Context context;

    /**
     * type true selects Photo (position 1) and unselects Video; for example, type false leaves
     * Video selected.
     */
    public CameraTypeChangeAdapter(Context context, ObjectCallback listener, boolean type) {
        super();
        this.context = context;
        mICallbackListener = listener;
        mPositionKey = new String[]{context.getString(R.string.Video), context.getString(R.string.Photo)};
        mBeanList.add(new CameraTypeBean(!type));
        mBeanList.add(new CameraTypeBean(type));
    }

    /**
     * The position is captured at bind time, which holds only because the list never grows,
     * shrinks or reorders.
     */
    public final void bindClick(TypeViewHolder holder, CameraTypeBean item, int position) {
        TypeViewHolder.getTextView(holder).setOnClickListener(list -> onTypeClick(position, list));
    }

    public final void bindView(TypeViewHolder holder, CameraTypeBean item, int position) {
        TypeViewHolder.getTextView(holder).setText(mPositionKey[position]);
        TypeViewHolder.getTextView(holder).setTextColor(context.getResources().getColor(item.tvColorId));
        TypeViewHolder.getTextView(holder).setBackgroundResource(item.bgId);
    }

    /**
     * The other index is found by flipping 0 and 1, so this only works for the two-row list;
     * tapping 1 selects 1 and clears 0.
     */
    public final void onTypeClick(int position, View view) {
        int other = position == 0 ? 1 : 0;
        mBeanList.get(position).updateInfo(true);
        mBeanList.get(other).updateInfo(false);
        // Both rows change state, so the whole list is redrawn before the callback fires.
        notifyDataSetChanged();
        mICallbackListener.onValue(CameraTypeListener.getTypeByPosition(position));
    }

    /**
     * Skips positions with no label and rows with no bean, so a short or null entry leaves the
     * holder as it was.
     */
    public void bindItem(TypeViewHolder holder, int position) {
        if (position >= mPositionKey.length) {
            return;
        }
        final CameraTypeBean item = mBeanList.get(position);
        if (item == null) {
            return;
        }
        bindView(holder, item, position);
        bindClick(holder, item, position);
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_type_change, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TypeViewHolder) holder, position);
    }

    /**
     * Display state for one row: a colour resource for the text and a drawable resource for the
     * background.
     */
    public static class CameraTypeBean {
        public int tvColorId;
        public int bgId;

        /**
         * Sets only bgId, picked by showView 1, 2 or 3; any other value leaves bgId at 0, and
         * tvColorId stays 0 whatever the arguments.
         */
        public CameraTypeBean(boolean type, int showView) {
            if (showView == 1) {
                bgId = R.drawable.bg_white_top_16dp;
            } else if (showView == 2) {
                bgId = R.drawable.bg_white_none_radius;
            } else if (showView == 3) {
                bgId = R.drawable.bg_white_bottom_16dp;
            }
        }

        public CameraTypeBean(boolean type) {
            updateInfo(type);
        }

        private int getSwitchBtnDrawable(boolean canSetPassword) {
            return canSetPassword ? R.drawable.ic_secret_space_set_iv_switch_on : R.drawable.ic_secret_space_set_iv_switch_off;
        }

        /**
         * Selected rows get black text on the common module's bg_white_16dp; unselected rows get
         * white text on bg_newbie_guide_bar_16dp.
         */
        public void updateInfo(boolean isSelected) {
            if (isSelected) {
                tvColorId = R.color.black;
                bgId = com.cydalin.common.R.drawable.bg_white_16dp;
            } else {
                tvColorId = R.color.white;
                bgId = R.drawable.bg_newbie_guide_bar_16dp;
            }
        }

        public void refreshPinOnOff() {

        }
    }

    /**
     * Caches the TextView with id tv from the inflated row, so binding does not search the view
     * tree each time.
     */
    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tv;

        public TypeViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }

        public static AppCompatTextView getTextView(TypeViewHolder holder) {
            return holder.tv;
        }
    }
}
