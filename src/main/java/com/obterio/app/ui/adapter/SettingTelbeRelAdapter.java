/*
 * Builds a fixed three-row settings list for the secret space: a remove-after-import switch, a
 * use-PIN switch and a change-PIN entry. The import switch state is saved in SpUtils under
 * KEY_IMPORT_DIALOG_EVENT as an EventType name, and it flips locally when tapped. The PIN rows
 * never change their own state; they report PIN_ON, PIN_OFF or PIN_CHANGE through the
 * ObjectCallback. refreshPinState re-reads SecretUtil and redraws only the PIN row. Each row's
 * background, icon, text and trailing drawable come from a SettingTelbeRelAdapterBean built from a
 * row number.
 */
package com.obterio.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obterio.app.others.listener.SettingTelbeRelPinListener;
import com.cydalin.camera.SecretUtil;
import com.cydalin.common.base.ui.dialog.CommonBaseDialog;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.SpUtils;

import app.dialog.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * secret space setting 页面 适配器。
 */
public class SettingTelbeRelAdapter extends RecyclerView.Adapter<SettingTelbeRelAdapter.TelbeRelViewHolder> {
    /**
     * The stored value is OK's name when the switch is on and cancel's name when it is off. Any
     * other value, including a missing key, reads as off.
     */
    private final String KEY_IMPORT_DIALOG_EVENT = "TelbeRelImportDialogEvent";
    private final Context context;
    private final List<SettingTelbeRelAdapterBean> mBeanList;
    /**
     * Used for the PIN rows without a null check.
     */
    private final ObjectCallback mICallbackListener;

    public SettingTelbeRelAdapter(Context context, ObjectCallback iCallback) {
        this.context = context;
        this.mICallbackListener = iCallback;
        mBeanList = new ArrayList<>();
        //remove after import 状态
        boolean importDialogOff =
                SpUtils.getInstance(context).getString(KEY_IMPORT_DIALOG_EVENT, "").equals(CommonBaseDialog.EventType.OK.name());
        // Bean row numbers start at 1 while adapter positions start at 0: bean 1 is position 0,
        // bean 2 is position 1 and bean 3 is position 2.
        mBeanList.add(new SettingTelbeRelAdapterBean(importDialogOff, 1));
        //是否有pin
        mBeanList.add(new SettingTelbeRelAdapterBean(SecretUtil.INSTANCE.hasPassword(), 2));
        //修改pin
        mBeanList.add(new SettingTelbeRelAdapterBean(false, 3));
    }

    @Override
    public TelbeRelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                com.obterio.app.R.layout.item_setting_secret_space, parent, false);
        return new TelbeRelViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull TelbeRelViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(TelbeRelViewHolder holder, int position) {
        SettingTelbeRelAdapterBean bean = mBeanList.get(position);
        if (bean == null) {
            return;
        }
        bindView(holder, bean, position);
        bindClick(holder, bean, position);
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    public void refreshPinState() {
        // Index 1 is the use-PIN row; only that row's state is re-read and only that row is
        // rebound.
        mBeanList.get(1).refreshPinOnOff();
        notifyItemChanged(1);
    }

    public final void bindClick(TelbeRelViewHolder holder, SettingTelbeRelAdapterBean bean, int position) {
        // Only the trailing switch or arrow icon takes clicks, not the whole row.
        holder.getIvPin().setOnClickListener(v -> {
            onItemClick(position, bean, v);
        });
    }

    public final void bindView(TelbeRelViewHolder holder, SettingTelbeRelAdapterBean bean, int position) {
        // Every field is reapplied on each bind, so a recycled holder shows the current bean
        // state, including a toggled switch.
        holder.getLlItem().setBackgroundResource(bean.bgId);
        holder.getIvIcon().setImageResource(bean.ivIconId);
        holder.getTv().setText(bean.tvTextId);
        holder.getIvPin().setImageResource(bean.icPinId);
        if (position == mBeanList.size() - 1) {
            holder.getUnderline().setVisibility(View.GONE);
        } else {
            holder.getUnderline().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 条目下标约定
     * 0 import 状态切换
     * 1 pin 状态切换
     * 2 修改pin
     *
     * @param index    条目下标
     * @param bean     数据实体
     * @param currView 被点击的view
     */
    public final void onItemClick(int index, SettingTelbeRelAdapterBean bean, View currView) {
        // Example: tapping position 0 while it is off flips icPinOnOff to true, stores OK's name,
        // and rebinds so the switch drawable shows on.
        switch (index) {
            case 0:
                bean.convertOnOff();
                String importDialogEvent = bean.icPinOnOff ? CommonBaseDialog.EventType.OK.name() : CommonBaseDialog.EventType.cancel.name();
                SpUtils.getInstance(context).putString(KEY_IMPORT_DIALOG_EVENT, importDialogEvent);
                notifyDataSetChanged();
                break;
            case 1:
                // The PIN switch is not flipped here. The event asks the caller to turn the PIN
                // off when a password exists, or to set one up when none does.
                if (SecretUtil.INSTANCE.hasPassword()) {
                    mICallbackListener.onValue(SettingTelbeRelPinListener.PIN_OFF);
                } else {
                    mICallbackListener.onValue(SettingTelbeRelPinListener.PIN_ON);
                }
                break;

            case 2:
                // 数据统计：点击修改 PIN 的次数。
                AppAnalytics.trackEvent("ClickChangePIN");
                mICallbackListener.onValue(SettingTelbeRelPinListener.PIN_CHANGE);
                break;

        }
    }

    //item View holder
    public static class TelbeRelViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout llItem;
        private final View underline;
        private final AppCompatImageView ivIcon;
        private final AppCompatTextView tv;
        private final AppCompatImageView ivPin;

        public TelbeRelViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(com.obterio.app.R.id.ll_item);
            underline = itemView.findViewById(com.obterio.app.R.id.underline);
            ivIcon = itemView.findViewById(com.obterio.app.R.id.iv_icon);
            tv = itemView.findViewById(com.obterio.app.R.id.tv);
            ivPin = itemView.findViewById(com.obterio.app.R.id.iv_pin);
        }

        public ConstraintLayout getLlItem() {
            return llItem;
        }

        public AppCompatImageView getIvIcon() {
            return ivIcon;
        }

        public AppCompatTextView getTv() {
            return tv;
        }

        public AppCompatImageView getIvPin() {
            return ivPin;
        }

        public View getUnderline() {
            return underline;
        }
    }

    //item View BEAN
    public static class SettingTelbeRelAdapterBean {
        /**
         * Switch state for rows 1 and 2. The change-PIN row forces it to false.
         */
        public boolean icPinOnOff;
        public int bgId;
        public int ivIconId;
        public int tvTextId;
        public int icPinId;

        public SettingTelbeRelAdapterBean(boolean icPinOnOff, int index) {
            this.icPinOnOff = icPinOnOff;
            // The adapter builds rows 1, 2 and 3; each case picks the background shape, icon,
            // label and trailing drawable.
            switch (index) {
                case 1:
                    bgId = com.cydalin.camera.R.drawable.bg_white_top_16dp;
                    ivIconId = com.cydalin.telberel.R.drawable.ic_secret_space_set_ic_remove;
                    tvTextId = com.cydalin.common.R.string.remove_after_import;
                    icPinId = getSwitchBtnDrawable(icPinOnOff);
                    break;
                case 2:
                    bgId = com.cydalin.camera.R.drawable.bg_white_none_radius;
                    ivIconId = com.cydalin.telberel.R.drawable.ic_secret_space_set_ic_use_pin;
                    tvTextId = com.cydalin.common.R.string.use_pin;
                    icPinId = getSwitchBtnDrawable(icPinOnOff);

                    break;
                case 3:
                    bgId = com.cydalin.camera.R.drawable.bg_white_bottom_16dp;
                    ivIconId = com.cydalin.telberel.R.drawable.ic_secret_space_set_ic_change_pin;
                    tvTextId = com.cydalin.common.R.string.change_pin;
                    // This row shows an arrow instead of a switch, and tapping it sends
                    // PIN_CHANGE.
                    icPinId = com.obterio.app.R.drawable.icon24_redirect_setting;
                    this.icPinOnOff = false;
                    break;

            }
        }

        private int getSwitchBtnDrawable(boolean icPinOnOff) {
            return icPinOnOff ? com.cydalin.camera.R.drawable.ic_secret_space_set_iv_switch_on :
                    com.cydalin.camera.R.drawable.ic_secret_space_set_iv_switch_off;
        }

        /**
         * Keeps icPinId in step with the flag. bindView reads only icPinId, so changing the flag
         * alone would not update the icon.
         */
        public void convertOnOff() {
            icPinOnOff = !icPinOnOff;
            icPinId = getSwitchBtnDrawable(icPinOnOff);
        }

        /**
         * Takes the state from SecretUtil instead of flipping it, so the row matches whether a
         * password exists now.
         */
        public void refreshPinOnOff() {
            icPinOnOff = SecretUtil.INSTANCE.hasPassword();
            icPinId = getSwitchBtnDrawable(icPinOnOff);
        }
    }
}
