/*
 * Shows a list of selectable languages in a RecyclerView. The row whose name equals the
 * display-language string passed in is ticked and drawn in bold. Rows start from LanguageManager's
 * display list and can be replaced by setLanguages, which rebinds every row. Each bind attaches a
 * click handler that passes the row's LangType to the ObjectCallback, unless that row is the
 * language already displayed. The adapter never changes its own selection, so the ticked row stays
 * the same for the lifetime of the adapter.
 */
package com.obterio.app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.language.LangType;
import com.cydalin.common.language.LanguageManager;

import app.dialog.ObjectCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description 语言设置页面适配器。
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Backing rows owned by the adapter and refilled in place, so getItemCount and bindItem always
     * read the same list.
     */
    private final List<LangType> mBeanList;
    /**
     * May be null, in which case onLanguageClick ignores every click.
     */
    private final ObjectCallback iCallbackListener;
    /**
     * Compared by name against each LangType's getLangName(). It must not be null, because
     * bindItem calls equals on it directly.
     */
    private final String mDisplayLanguage;

    /**
     * 构造函数。
     *
     * @param iCallback            回调监听。
     * @param sharedDisplayLangKey 当前显示的语言名称。
     */
    public LanguageAdapter(ObjectCallback iCallback, String sharedDisplayLangKey) {
        this.iCallbackListener = iCallback;
        mDisplayLanguage = sharedDisplayLangKey;
        mBeanList = new ArrayList<>();
        // The manager's entries are copied into the adapter's own list, so a later clear in
        // setLanguages does not empty the manager's list.
        mBeanList.addAll(LanguageManager.getDisplayLanguageList());
    }

    /**
     * 设置语言数据列表。
     *
     * @param list 新的语言数据列表。
     */
    @SuppressLint("NotifyDataSetChanged")
    public synchronized void setLanguages(List<LangType> list) {
        mBeanList.clear();
        mBeanList.addAll(list);
        // The whole list is refreshed because the new list may differ in size and order, and
        // underline placement depends on the last index.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                com.obterio.app.R.layout.item_setting_language, parent, false);
        return new LanguageViewHolder(view);
    }

    /**
     * 绑定view。
     *
     * @param holder   视图部件的内部类holder。
     * @param position 下标。
     */
    public void bindItem(LanguageViewHolder holder, int position) {
        LangType langType = mBeanList.get(position);
        String lang = langType.getLangName();
        holder.getTvLang().setText(lang);
        // Example: with three languages, positions 0 and 1 show the underline and position 2 hides
        // it.
        if (position != mBeanList.size() - 1) {
            holder.getUnderline().setVisibility(View.VISIBLE);
        } else {
            // 最后一条没有底部分割线。
            holder.getUnderline().setVisibility(View.GONE);
        }
        // Matching is by display name rather than by LangType object, so two entries that share a
        // name would both be ticked.
        if (mDisplayLanguage.equals(langType.getLangName())) {
            holder.getIvSelect().setVisibility(View.VISIBLE);
            // Both branches set the bold flag because holders are recycled; without the else, a
            // reused row would stay bold.
            holder.getTvLang().getPaint().setFakeBoldText(true);
        } else {
            holder.getIvSelect().setVisibility(View.GONE);
            holder.getTvLang().getPaint().setFakeBoldText(false);
        }
        // 点击条目。
        holder.getLlItem().setOnClickListener(v -> onLanguageClick(lang, langType, v));
    }

    /**
     * 点击条目切换语言。
     *
     * @param lang     语言。
     * @param langType 语言类型。
     * @param v        view对象。
     */
    public final void onLanguageClick(String lang, LangType langType, View v) {
        // Clicking the language already displayed does nothing. Objects.equals also copes with a
        // null row name.
        if (iCallbackListener != null && !Objects.equals(lang, mDisplayLanguage)) {
            iCallbackListener.onValue(langType);
        }
    }

    /**
     * Description LanguageAdapter 视图部件.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        /*总条目view*/
        private final View llItem;
        /*底部分割线*/
        private final View underline;
        /*勾选图标*/
        private final AppCompatImageView ivSelect;
        /*语言名称*/
        private final AppCompatTextView tvLang;

        /**
         * 构造函数。
         *
         * @param view 持有的view对象。
         */
        public LanguageViewHolder(View view) {
            // Views are looked up once here and reused on every later bind of this holder.
            super(view);
            llItem = view.findViewById(com.obterio.app.R.id.ll_item);
            underline = view.findViewById(com.obterio.app.R.id.underline);
            ivSelect = view.findViewById(com.obterio.app.R.id.iv_select_language);
            tvLang = view.findViewById(com.obterio.app.R.id.tv_language);
        }

        /**
         * 获取总条目view。
         *
         * @return 总条目view对象。
         */
        public View getLlItem() {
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
        public AppCompatImageView getIvSelect() {
            return ivSelect;
        }

        /**
         * 获取语言名称。
         *
         * @return 语言名称view对象。
         */
        public AppCompatTextView getTvLang() {
            return tvLang;
        }
    }
}
