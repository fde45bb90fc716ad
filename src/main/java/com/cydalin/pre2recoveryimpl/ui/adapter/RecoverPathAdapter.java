/*
 * Backs a list of radio rows for choosing where recovered files are saved: the stored paths from
 * the database plus one editable new-folder row. The constructor loads the stored paths, places an
 * empty-path new-folder entry at index 2 (or at the end when there are two or fewer stored paths),
 * and marks the row matching the initial path. Selection runs through updateSavePath, which flags
 * the matching rows, records mPosition and mSavePath, and rebinds every row. A watcher added at
 * creation copies typed text into mTmpPath. getSavePath prefers mSavePath when it is a valid
 * folder name and otherwise returns the typed text.
 */
package com.cydalin.pre2recoveryimpl.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.util.StringFormatHelper;
import com.cydalin.pre2recoveryimpl.R;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;

import java.util.ArrayList;
import java.util.List;

import app.recover.db.FolderNameValidator;
import app.recover.db.RecoverPathEntity;

public class RecoverPathAdapter extends RecyclerView.Adapter<RecoverPathAdapter.PathViewHolder> {
    /**
     * Order matters, because binding chooses labels and behaviour by index.
     */
    private final List<AdapterBean> mBeanList = new ArrayList<>();

    // 保存当前选中的保存路径
    private String mSavePath;
    /**
     * The last text seen by any row's edit field. It stays null until a watcher fires.
     */
    private String mTmpPath;

    /**
     * Index of the entry that matches the save path of the latest updateSavePath call.
     */
    private int mPosition = 0;

    private final Context context;

    /**
     * recoverPath must be non-null, because equals is called on it for each row.
     */
    public RecoverPathAdapter(Context context, String recoverPath) {
        this.context = context;
        mSavePath = recoverPath;
        RecoverPathDatabase db = RecoverPathDatabase.getInstance();
        // Without a database instance the list holds only the new-folder row, at index 0.
        List<RecoverPathEntity> pathList = db == null ? new ArrayList<>() : db.getPathList();
        for (RecoverPathEntity entity : pathList) {
            // These initial flags are recomputed by the updateSavePath call at the end.
            mBeanList.add(new AdapterBean(entity, mSavePath.equals(entity.path)));
        }

        // 将新建Cell数据源添加进来
        RecoverPathEntity newFolderEntity = new RecoverPathEntity("");
        // With two or fewer stored paths, the new-folder row is appended at the end of the list.
        // With exactly two, that is index 2, the same index as the insert below.
        if (pathList.size() <= 2) {
            mBeanList.add(new AdapterBean(newFolderEntity, mSavePath.equals(newFolderEntity.path)));
        } else {
            mBeanList.add(2, new AdapterBean(newFolderEntity, mSavePath.equals(newFolderEntity.path)));
        }

        // 更新保存路径与位置
        updateSavePath(mSavePath);
    }

    /**
     * 标记用户输入的文件夹名称
     */
    public static void setTmpPath(RecoverPathAdapter adapter, String tmpPath) {
        // Static setter that the text watcher uses.
        adapter.mTmpPath = tmpPath;
    }

    public static boolean handleTouch(PathViewHolder holder, View v, MotionEvent event) {
        // 当手指放开屏幕时，触发点击事件
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP clicks the radio button, which selects the new-folder row. Every
            // event requests focus, and returning true consumes the touch.
            PathViewHolder.getRadioButton(holder).performClick();
        }
        PathViewHolder.getEditText(holder).requestFocus();
        return true;
    }

    /**
     * 按当前保存路径标记选中项与位置，再更新为指定的保存路径
     */
    public final void updateSavePath(String path) {
        // Reset first so that a path with no match leaves 0. For example, with rows [A, B, new,
        // C], "C" gives 3 and "X" gives 0.
        mPosition = 0;
        for (AdapterBean p : mBeanList) {
            p.isRecoverPath = p.entity.path.equals(path);
            if (p.isRecoverPath) {
                // AdapterBean does not override equals, so indexOf finds this exact row. If paths
                // are duplicated, all matches are flagged and the last one sets mPosition.
                mPosition = mBeanList.indexOf(p);
            }
        }
        // 更新保存文件夹的路径
        mSavePath = path;
        // A full rebind runs bindContent again on every row, which re-checks the radio buttons
        // against the new mSavePath.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * 获取保存的位置
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * 获取保存路径，mSavePath无效时返回用户输入的mTmpPath
     */
    public String getSavePath() {
        // When the stored path is invalid, for instance the new-folder row with an empty field,
        // the typed text is returned instead; that can be null if nothing was typed.
        if (FolderNameValidator.getInstance().isValidName(mSavePath)) {
            return mSavePath;
        }
        return mTmpPath;
    }

    /**
     * 创建用户输入框编辑监听
     */
    private void addEditTextTextWatcher(PathViewHolder holder) {
        // Attached once per holder, so every recycled holder's field feeds mTmpPath. The setText
        // calls in bindContent also trigger it.
        PathViewHolder.getEditText(holder).addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 标记用户输入的文件名
                setTmpPath(RecoverPathAdapter.this, editable + "");
            }
        });
    }

    /**
     * 绑定点击事件
     */
    public final void bindClickListeners(PathViewHolder holder, RecoverPathEntity entity, int position) {
        // 创建监听
        if (position == 2) { // 新建文件夹
            // Overwrites the row's path with what the field currently shows, so selecting this row
            // makes the typed name the save path.
            entity.path = PathViewHolder.getEditText(holder).getText() + "";

            // 点击编辑框时触发单选框点击并获取焦点
            PathViewHolder.getEditText(holder).setOnTouchListener((v, event) ->
                    handleTouch(holder, v, event));
            // 设置编辑框聚焦监听
            PathViewHolder.getEditText(holder).setOnFocusChangeListener((v, hasFocus) ->
                    onEditFocusChange(holder, v, hasFocus));

            // Selects the row without hiding the keyboard, since the field is the next thing to
            // type into.
            PathViewHolder.getRadioButton(holder).setOnClickListener((v) ->
                    selectPath(entity, v));
        } else { // 其它情形
            // The other rows hide the keyboard after selecting.
            PathViewHolder.getRadioButton(holder).setOnClickListener((v) ->
                    selectPathAndHideKeyboard(entity, v));
        }
    }

    /**
     * 绑定显示内容
     */
    public final void bindContent(PathViewHolder holder, RecoverPathEntity entity, int position) {
        // 默认隐藏输入框
        PathViewHolder.getEditText(holder).setVisibility(View.GONE);
        if (position == 0) {
            // Rows 0 and 1 get fixed labels whatever their stored path is.
            PathViewHolder.getRadioButton(holder).setText(context.getString(com.cydalin.common.R.string.save_path_app));
        } else if (position == 1) {
            PathViewHolder.getRadioButton(holder).setText(context.getString(com.cydalin.common.R.string.save_path_phone_album));
        } else if (position == 2) {
            PathViewHolder.getRadioButton(holder).setText(null);
            PathViewHolder.getEditText(holder).setHint(context.getString(com.cydalin.common.R.string.new_folder));
            PathViewHolder.getEditText(holder).setVisibility(View.VISIBLE);
            // A valid typed name takes priority over the entity path, so rebinding keeps what the
            // user entered.
            if (FolderNameValidator.getInstance().isValidName(mTmpPath)) {
                PathViewHolder.getEditText(holder).setText(mTmpPath);
            } else {
                PathViewHolder.getEditText(holder).setText(entity.path);
            }
            StringFormatHelper.moveCursorToEnd(PathViewHolder.getEditText(holder));
        } else {
            PathViewHolder.getRadioButton(holder).setText(entity.path);
        }

        // 当前保存路径
        boolean recoverPath = mSavePath.equals(entity.path);
        // The checked state comes from comparing with mSavePath, not from the bean's flag.
        PathViewHolder.getRadioButton(holder).setChecked(recoverPath);
        // 当前默认是新建文件夹时，自动聚焦编辑输入文件夹名
        if (recoverPath && position == 2) {
            // 动态获得焦点，并显示键盘
            PathViewHolder.getEditText(holder).post(() -> requestFocusAndShowKeyboard(holder));
            // The focused underline marks the new-folder row when it is the current choice; every
            // other row gets the unfocused line.
            PathViewHolder.getEditText(holder).setBackgroundResource(R.drawable.border_underline_et_focus);
        } else {
            PathViewHolder.getEditText(holder).setBackgroundResource(R.drawable.border_underline_et_unfocus);
        }
    }

    /**
     * @return 返回新建文件夹是否被选中
     */
    public boolean isNewFolderSelected() {
        // This relies on index 2 being the new-folder row, as the constructor arranges with at
        // least two stored paths; with fewer, no row is bound as the new folder. It is true only
        // when that row was the one last selected.
        if (mBeanList.size() <= 2) {
            return false;
        }
        AdapterBean newFolderBean = mBeanList.get(2);
        // Requires both the row flag and equality with mSavePath.
        return newFolderBean.isRecoverPath && newFolderBean.entity.path.equals(mSavePath);
    }

    @Override
    public void onBindViewHolder(@NonNull PathViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(PathViewHolder holder, int position) {
        // If the entity is null, binding is skipped and a recycled holder keeps its previous
        // contents.
        RecoverPathEntity entity = mBeanList.get(position).entity;
        // 未能取到信息
        if (entity == null)
            return;

        // 绑定数据显示
        bindContent(holder, entity, position);
        // 单击事件监听
        bindClickListeners(holder, entity, position);
    }

    @NonNull
    @Override
    public PathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recover_paths, parent, false);
        PathViewHolder holder = new PathViewHolder(itemView);
        // 动态添加输入框监听
        addEditTextTextWatcher(holder);
        return holder;
    }

    // 编辑输入框获得焦点时，改变背景线的颜色
    public final void onEditFocusChange(PathViewHolder holder, View v, boolean hasFocus) {
        // Swaps the underline to match focus, then opens the keyboard if it is not already
        // showing.
        int resId = hasFocus ? R.drawable.border_underline_et_focus : R.drawable.border_underline_et_unfocus;
        PathViewHolder.getEditText(holder).setBackgroundResource(resId);
        // 键盘未显示时显示键盘
        if (!StringFormatHelper.isKeyboardVisible(context)) {
            StringFormatHelper.showKeyboard(context);
        }
    }

    /**
     * 选中路径
     */
    public final void selectPath(RecoverPathEntity entity, View v) {
        // Used for the new-folder row, so the keyboard stays up.
        updateSavePath(entity.path);
    }

    /**
     * 选中路径并隐藏输入键盘
     */
    public final void selectPathAndHideKeyboard(RecoverPathEntity entity, View v) {
        updateSavePath(entity.path);
        // Hides the keyboard that belongs to the clicked view.
        StringFormatHelper.hideKeyboard(context, v);
    }

    /**
     * 动态获焦并显示键盘
     */
    public final void requestFocusAndShowKeyboard(PathViewHolder holder) {
        PathViewHolder.getEditText(holder).requestFocus();
        // Posted from bindContent so that focus is requested after the row is laid out.
        StringFormatHelper.showKeyboard(context);
    }

    /**
     * Holds the row's radio button and edit field, which are reached through static accessors.
     */
    public static class PathViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatRadioButton cb;
        private final AppCompatEditText et;

        public PathViewHolder(@NonNull View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.cb);
            et = itemView.findViewById(R.id.et);
        }

        public static AppCompatRadioButton getRadioButton(PathViewHolder holder) {
            return holder.cb;
        }

        public static AppCompatEditText getEditText(PathViewHolder holder) {
            return holder.et;
        }
    }

    /**
     * Pairs a stored path with the flag saying whether it matches the current save path.
     */
    public static class AdapterBean {
        RecoverPathEntity entity;
        boolean isRecoverPath;

        public AdapterBean(RecoverPathEntity entity, boolean isRecover) {
            this.entity = entity;
            this.isRecoverPath = isRecover;
        }
    }
}
