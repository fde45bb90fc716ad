/*
 * Lists the app languages, filters them by a search box, and applies a chosen language by saving
 * it and restarting the app's launch task. initData loads the language list once into
 * mDisplayLanguageList, and afterTextChanged builds filtered copies of it for the adapter. The
 * adapter's callback from createLanguageSelectListener leads to onLanguageSelected. finish is
 * overridden, so a close request made while the search field has focus only resets the search; a
 * second one really closes the screen.
 */
package com.obterio.app.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.dialog.ObjectCallback;
import app.binding2.LanguageSettingBinding;

import com.obterio.app.ui.adapter.LanguageAdapter;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.language.LangType;
import com.cydalin.common.language.LanguageManager;
import com.cydalin.common.util.analytics.AppAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LangSettingActivity extends CommonBaseViewBindActivity<LanguageSettingBinding>
        implements TextWatcher {

    /** 当前显示的语言 */
    private String mDisplayLanguage;
    /**
     * Full unfiltered list; searches read it but never change it, and the adapter only ever gets
     * copies or filtered subsets.
     */
    private final List<LangType> mDisplayLanguageList = new ArrayList<>();
    private LanguageAdapter mLanguageAdapter;
    /**
     * Last search text handled, so that repeating the same non-empty text skips a new filter pass.
     */
    private String mLastInput;

    @Override
    public void initBinding() {
        binding = LanguageSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        binding.etInputLang.clearFocus();
    }

    @Override
    public void initData() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // The root is padded by the navigation bar insets on the left, right and bottom,
                // so the list is not hidden behind it; the top padding stays 0.
                Insets insets_ = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                v.setPadding(insets_.left, 0, insets_.right, insets_.bottom);
                return insets;
            }
        });

        mDisplayLanguage = LanguageManager.getLanguageName(mContext);
        mDisplayLanguageList.addAll(LanguageManager.getDisplayLanguagesFirst(mDisplayLanguage));
        mLanguageAdapter = new LanguageAdapter(createLanguageSelectListener(), mDisplayLanguage);
        binding.rvLanguage.setAdapter(mLanguageAdapter);
        AppAnalytics.trackEvent("LanguageSwitchDisplay");
    }

    @Override
    public void initListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.etInputLang.addTextChangedListener(this);
        binding.etInputLang.setOnFocusChangeListener(this::onSearchFocusChanged);
        binding.flSearch.setOnClickListener(this::onSearchClick);
        binding.consLayout.setOnClickListener(this::onContainerClick);
    }

    /* 返回按钮 */
    private void onBackClick(View ignore) {
        finish();
    }

    /* 搜索按钮 */
    private void onSearchClick(View ignore) {
        binding.etInputLang.requestFocus();
    }

    /* 空白区域 */
    private void onContainerClick(View ignore) {
        binding.etInputLang.clearFocus();
    }

    /**
     * 切换语言
     */
    public final void onLanguageSelected(LangType langType) {
        if (mDisplayLanguage != null && mDisplayLanguage.equals(langType.getLanguage())) {
            return;
        }
        // The choice is saved before the restart, so the relaunched app can read it.
        LanguageManager.saveLanguage(mContext, langType.getLanguage());

        // Focus is cleared first because the overridden finish below would otherwise only reset
        // the search and keep this screen open.
        binding.etInputLang.clearFocus();
        try {
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            if (intent != null) {
                // NEW_TASK with CLEAR_TASK removes every existing activity, so the whole app
                // restarts under the new language. If there is no launch intent, or starting it
                // throws, the language is still saved but this screen stays open.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
                finish();
            }
        } catch (Exception ignored) {

        }
    }

    public final ObjectCallback createLanguageSelectListener() {
        return value -> onLanguageSelected((LangType) value);
    }

    public final void onSearchFocusChanged(View v, boolean hasFocus) {
        // The search frame, icon and field share one selected state, which follows focus.
        binding.flSearch.setSelected(hasFocus);
        binding.ivSearch.setSelected(hasFocus);
        binding.etInputLang.setSelected(hasFocus);
        if (hasFocus) {
            showKeyboard(v);
        } else {
            hideKeyboard();
        }
    }

    @Override
    public void finish() {
        // Back or close while searching clears the text and focus instead of leaving; clearing the
        // text also runs afterTextChanged, which restores the full list.
        if (binding.etInputLang.hasFocus()) {
            hideKeyboard();
            binding.etInputLang.setText("");
            binding.etInputLang.clearFocus();
        } else {
            LanguageManager.clearDisplayLanguageList();
            super.finish();
        }
    }

    /* 显示查找结果 */
    public final void showSearchResult(int ret, int lang) {
        // Both arguments are View visibility constants, one for the not-found panel and one for
        // the list.
        binding.llNotFound.setVisibility(ret);
        binding.rvLanguage.setVisibility(lang);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Empty text restores a copy of the full list and resets mLastInput, so the next typed
        // text is always filtered.
        if (input.length() == 0) {
            mLastInput = input;
            List<LangType> displayLanguageList = new ArrayList<>(mDisplayLanguageList);
            mLanguageAdapter.setLanguages(displayLanguageList);
            showSearchResult(View.GONE, View.VISIBLE);
            return;
        }
        if (mLastInput != null && mLastInput.equals(input)) {
            return;
        }
        List<LangType> searchLanguageList = new ArrayList<>();
        for (LangType langType : mDisplayLanguageList) {
            String langName = langType.getLangName();
            // Matching ignores case and finds the text anywhere in the name, using Locale.ROOT so
            // the result does not depend on the device locale; for example "ENG" matches
            // "English".
            if (langName.toLowerCase(Locale.ROOT).contains(input.toLowerCase(Locale.ROOT))) {
                searchLanguageList.add(langType);
            }
        }
        mLastInput = input;
        if (searchLanguageList.size() > 0) {
            mLanguageAdapter.setLanguages(searchLanguageList);
            showSearchResult(View.GONE, View.VISIBLE);
        } else {
            // With no match the adapter keeps its last list but it is hidden, and the not-found
            // panel is shown.
            showSearchResult(View.VISIBLE, View.GONE);
        }
    }
}
