/*
 * Lists saved recovery storage paths from RecoverPathDatabase, ticks the one matching the stored
 * save path, and lets the user switch paths or delete them. Each path entity is wrapped in an
 * SpAdapterBean that carries a show-delete flag. A long press on a row past the first two sets
 * that flag on that row alone, which reveals its delete button. Tapping a row stores it as the
 * save path at once. Tapping delete opens a confirmation dialog; an OK result removes the path
 * from the database and the bean list, then re-reads the save path after a delay. The first two
 * rows show fixed labels and can be chosen but never deleted.
 */
package com.obterio.app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obterio.app.ui.dialog.SettingDeletePathDialog;
import com.cydalin.common.base.ui.dialog.CommonBaseDialog;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;

import app.recover.db.RecoverPathEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 路径设置页面适配器。
 */
public class SettingPathAdapter extends RecyclerView.Adapter<SettingPathAdapter.PathViewHolder> {
    /**
     * Used for labels, drawables, the delete dialog, and reading or writing the save path.
     */
    private final Context context;
    /**
     * Matched to mPathList by index. bindItem takes the entity from mPathList but takes the delete
     * flag and the last-row check from this list, so both must keep the same length and order.
     */
    private final List<SpAdapterBean> mBeanList;
    private final List<RecoverPathEntity> mPathList;
    /**
     * Not final because selectPath and refreshSavePath replace it. bindView compares it with each
     * entity's path to decide where the tick goes.
     */
    private String mSavePath;

    /**
     * 构造函数。
     *
     * @param context 上下文。
     */
    public SettingPathAdapter(Context context) {
        this.context = context;
        // getOrCreateInstance() can return null. In that case the list stays empty, the page shows no rows, and the
        // count reported below is 0.
        RecoverPathDatabase db = RecoverPathDatabase.getOrCreateInstance();
        if (db != null) {
            mPathList = db.getPathList();
        } else {
            mPathList = new ArrayList<>();
        }
        // Read once here. Later changes come in only through selectPath and refreshSavePath.
        mSavePath = RecoverPathDatabase.getSavePath(context);
        mBeanList = new ArrayList<>();
        for (RecoverPathEntity bean : mPathList) {
            mBeanList.add(new SpAdapterBean(bean, false));
        }
        // 数据统计：展示设置页面时上报已保存的路径数量。
        AppAnalytics.trackAction("DisplaySetting", "count", mPathList.size() + "");
    }

    /**
     * 刷新列表。
     */
    public synchronized void refreshList() {
        // Records which path, if any, is showing its delete button, so that flag survives the
        // rebuild below.
        RecoverPathEntity temp = null;
        for (SpAdapterBean bean : mBeanList) {
            if (bean.isShowDelete) {
                temp = bean.entity;
                break;
            }
        }
        mBeanList.clear();
        for (RecoverPathEntity bean : mPathList) {
            SpAdapterBean spAdapterBean = new SpAdapterBean(bean, false);
            // Matching is by path string, not by object. Example: if a row's path was showing
            // delete and is still in mPathList, its new bean gets the flag back wherever it now
            // sits.
            if (temp != null && spAdapterBean.entity.path.equals(temp.path)) {
                spAdapterBean.isShowDelete = true;
            }
            mBeanList.add(spAdapterBean);

        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PathViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                com.obterio.app.R.layout.item_setting_paths, parent, false);
        return new PathViewHolder(view);
    }

    /**
     * 绑定view。
     *
     * @param viewHolder 视图部件的内部类holder。
     * @param position   下标。
     */
    public void bindItem(PathViewHolder viewHolder, int position) {
        // Returns early on a null entity, leaving the holder's previous contents in place.
        RecoverPathEntity pathBean = mPathList.get(position);
        if (pathBean == null) {
            return;
        }
        bindView(viewHolder, pathBean, position);
        bindClickListeners(viewHolder, pathBean, position);
    }

    /**
     * 绑定视图属性。
     *
     * @param holder   视图部件的内部类holder。
     * @param bean     实体bean。
     * @param position 下标。
     */
    public final void bindView(PathViewHolder holder, RecoverPathEntity bean, int position) {
        int bgId;
        // 如果是第一条，需要圆角。
        if (position == 0) {
            // Positions 0 and 1 show fixed labels instead of their stored path; from position 2
            // on, the raw path text is shown.
            holder.tvPath.setText(context.getString(com.cydalin.common.R.string.save_path_app));
            bgId = com.cydalin.camera.R.drawable.bg_white_top_16dp;
        } else if (position == 1) {
            holder.tvPath.setText(context.getString(com.cydalin.common.R.string.save_path_phone_album));
            bgId = com.cydalin.camera.R.drawable.bg_white_none_radius;
        } else {
            holder.tvPath.setText(bean.path);
            bgId = com.cydalin.camera.R.drawable.bg_white_none_radius;
        }
        // 如果是最后一条，需要圆角，及没有底部分割线。
        if (position == mBeanList.size() - 1) {
            // This overrides the first-row background, so a single-row list gets the
            // bottom-rounded shape. With three rows, the backgrounds are top-rounded, square and
            // bottom-rounded.
            bgId = com.cydalin.camera.R.drawable.bg_white_bottom_16dp;
            holder.underline.setVisibility(View.GONE);
        } else {
            holder.underline.setVisibility(View.VISIBLE);
        }
        holder.llItem.setBackground(context.getDrawable(bgId));
        // 勾选标志。
        if (mSavePath.equals(bean.path)) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }
        // 删除按钮。
        if (mBeanList.get(position).isShowDelete && position > 1) {
            holder.btnDeletePath.setVisibility(View.VISIBLE);
        } else {
            holder.btnDeletePath.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定监听事件。
     *
     * @param holder   视图部件的内部类holder。
     * @param bean     实体bean。
     * @param position 下标。
     */
    public final void bindClickListeners(PathViewHolder holder, RecoverPathEntity bean, int position) {
        // 长按，并显示出删除按钮。
        if (position > 1) {
            // Long press is enabled only past the first two rows. The else branch clears it, so a
            // recycled holder from a deletable row does not keep it.
            holder.getLlItem().setOnLongClickListener(v -> showDeleteButton(position, v));
        } else {
            holder.getLlItem().setOnLongClickListener(null);
        }
        // 点击条目，切换默认存储路径。
        holder.getLlItem().setOnClickListener(v -> selectPath(bean, v));
        // 点击删除按钮，弹出删除路径的弹窗。
        if (holder.getBtnDeletePath().getVisibility() == View.VISIBLE) {
            holder.getBtnDeletePath().setOnClickListener(v -> onDeleteClick(holder, bean, position, v));
        }
    }

    /**
     * 长按后，需要显示出删除按钮。
     *
     * @param position 按钮位置。
     * @param view     view对象。
     * @return 本次事件是否消费。
     */
    @SuppressLint("NotifyDataSetChanged")
    public final boolean showDeleteButton(int position, View view) {
        // Every flag is reset so that at most one row shows its delete button. Returning true
        // consumes the long press, so the row's click does not fire as well.
        for (SpAdapterBean bean : mBeanList) {
            bean.isShowDelete = false;
        }
        mBeanList.get(position).isShowDelete = true;
        notifyDataSetChanged();
        return true;
    }

    /**
     * 选择设置默认存储路径，即勾选。
     *
     * @param bean 已保存的路径实体bean。
     * @param v    view对象。
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void selectPath(RecoverPathEntity bean, View v) {
        // The choice is stored immediately through setSavePath(), and every row is rebound so the tick moves
        // to the new row.
        mSavePath = bean.path;
        RecoverPathDatabase.setSavePath(context, mSavePath);
        notifyDataSetChanged();
    }

    /**
     * 点击“删除”按钮的逻辑处理。
     *
     * @param holder   视图部件的内部类holder。
     * @param bean     实体bean。
     * @param position 下标。
     * @param v        view对象。
     */
    public final void onDeleteClick(PathViewHolder holder, RecoverPathEntity bean, int position, View v) {
        showDeleteDialog(holder.getBtnDeletePath(), bean, position);
    }

    /**
     * 弹出删除路径的弹窗。
     *
     * @param btnDelete 删除按钮view对象。
     * @param bean      路径实体bean。
     * @param position  下标。
     */
    public final void showDeleteDialog(AppCompatTextView btnDelete, RecoverPathEntity bean, int position) {
        String path = bean.path;
        new SettingDeletePathDialog(context, path,
                type -> confirmDelete(path, bean, position, btnDelete, (CommonBaseDialog.EventType) type)).show();
        // 数据统计：点击删除存储路径。
        AppAnalytics.trackEvent("ClickDeletePath");
    }

    /**
     * 删除弹窗回调后的逻辑处理。
     *
     * @param path      删除的路径。
     * @param bean      路径实体bean。
     * @param position  下标。
     * @param btnDelete 删除按钮view对象。
     * @param type      点击类型。
     */
    public final void confirmDelete(String path, RecoverPathEntity bean, int position,
                                    AppCompatTextView btnDelete, CommonBaseDialog.EventType type) {
        // Any other dialog result leaves the list and the stored path untouched.
        if (type == CommonBaseDialog.EventType.OK) {
            // If the ticked path is deleted, the stored selection is first set to an empty string.
            // refreshSavePath later reads back whatever getSavePath() returns.
            if (path.equals(mSavePath)) {
                RecoverPathDatabase.setSavePath(context, "");
            }
            RecoverPathDatabase db = RecoverPathDatabase.getOrCreateInstance();
            if (db != null) {
                db.removePath(bean);
                // Only the bean is removed here; the row disappears when the delayed refresh
                // rebinds the list. If no database instance is returned, nothing is removed and no
                // refresh is posted.
                mBeanList.remove(position);
                // 延迟 300 毫秒后刷新。
                btnDelete.postDelayed(this::refreshSavePath, 300L);
            }
        }
    }

    /**
     * 刷新 mSavePath。
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshSavePath() {
        // Re-reads storage instead of keeping the old value, which picks up the reset that
        // confirmDelete may have written.
        mSavePath = RecoverPathDatabase.getSavePath(context);
        notifyDataSetChanged();
    }

    /**
     * Description ViewHolder 视图部件.
     */
    public static class PathViewHolder extends RecyclerView.ViewHolder {
        /*总条目view*/
        private final ConstraintLayout llItem;
        /*底部分割线*/
        private final View underline;
        /*勾选图标*/
        private final AppCompatImageView ivChoose;
        /*删除按钮*/
        private final AppCompatTextView btnDeletePath;
        /*存储路径内容*/
        private final AppCompatTextView tvPath;

        /**
         * 构造函数。
         *
         * @param view 持有的view对象。
         */
        public PathViewHolder(View view) {
            // All five views are looked up once and reused across binds.
            super(view);
            llItem = view.findViewById(com.obterio.app.R.id.ll_item);
            underline = view.findViewById(com.obterio.app.R.id.underline);
            ivChoose = view.findViewById(com.obterio.app.R.id.iv_choose);
            btnDeletePath = view.findViewById(com.obterio.app.R.id.btn_delete_path);
            tvPath = view.findViewById(com.obterio.app.R.id.tv_path);
        }

        /**
         * 获取总条目view。
         *
         * @return 总条目view对象。
         */
        public ConstraintLayout getLlItem() {
            return llItem;
        }

        /**
         * 获取底部分割线。
         *
         * @return 底部分割线view对象。
         */
        public View getUnderline() {
            return underline;
        }

        /**
         * 获取勾选图标。
         *
         * @return 勾选图标view对象。
         */
        public AppCompatImageView getIvChoose() {
            return ivChoose;
        }

        /**
         * 获取删除按钮。
         *
         * @return 删除按钮view对象。
         */
        public AppCompatTextView getBtnDeletePath() {
            return btnDeletePath;
        }

        /**
         * 获取存储路径内容view。
         *
         * @return 存储路径内容view对象。
         */
        public AppCompatTextView getTvPath() {
            return tvPath;
        }
    }

    /**
     * Description SpAdapter 适配器代理的实体bean.
     */
    public static class SpAdapterBean {
        // 路径实体bean。
        RecoverPathEntity entity;
        // 是否显示出删除按钮。
        boolean isShowDelete;

        /**
         * 构造函数。
         *
         * @param entity       路径实体bean。
         * @param isShowDelete 是否显示出删除按钮。
         */
        public SpAdapterBean(RecoverPathEntity entity, boolean isShowDelete) {
            // isShowDelete is mutable, so the adapter can toggle it in place without rebuilding
            // the beans.
            this.entity = entity;
            this.isShowDelete = isShowDelete;
        }
    }
}
