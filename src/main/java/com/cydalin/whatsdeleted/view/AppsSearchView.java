/*
 * Wraps a search input that passes each distinct text change to a registered ObjectCallback, and
 * logs an analytics event with a settable source tag when the field is touched. The binding is
 * created in inflateBinding and then used by bindListeners and the other helpers, so those hooks
 * need it to exist first. Focus changes on the input show or hide the soft keyboard. Detaching
 * from the window removes the listeners, the callback and the binding.
 */
package com.cydalin.whatsdeleted.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.ObjectCallback;

import com.cydalin.common.util.StringFormatHelper;
import com.cydalin.common.util.analytics.AppAnalytics;

import customview.CustomView;
import customview.ViewInjector;

import app.databinding.ViewAppsSearchBinding;

/**
 * 指定的app界面搜索栏
 */
public class AppsSearchView extends LinearLayoutCompat implements CustomView, TextWatcher {

    private ViewAppsSearchBinding binding;
    private ObjectCallback searchResultCallback;

    /**
     * Source tag sent with every touch analytics event; it stays "First" until setAppsSearchSource
     * replaces it.
     */
    private String valueSource = "First";

    /**
     * Last text passed to the callback. Because it starts empty, an empty field produces no
     * callback until something has been typed.
     */
    private String mLastInput = "";

    public AppsSearchView(Context context) {
        super(context);
        inject();
    }

    public AppsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public AppsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    @Override
    public void onPreInit() {

    }

    @Override
    public void inflateBinding() {
        binding = ViewAppsSearchBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void bindListeners() {
        binding.etInputLang.addTextChangedListener(this);
        // Kept in a field so the same listener object can be set on the input below and cleared
        // again on detach.
        this.onFocusChangeListener = (v, hasFocus) -> {
            this.onFocusChanged(v, hasFocus);
        };
        setInputTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logSearchSource();
                }
                // Returning false leaves the touch unconsumed, so the input still gets its normal
                // focus and cursor handling after the event is logged.
                return false;
            }
        });
        binding.etInputLang.setOnFocusChangeListener(onFocusChangeListener);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDetachedFromWindow() {
        // The binding is nulled at the end of this block, so a second detach skips the block.
        if (binding != null) {
            binding.etInputLang.removeTextChangedListener(this);
            binding.etInputLang.setOnFocusChangeListener(null);
            removeView(binding.getRoot());
            binding = null;
        }
        onFocusChangeListener = null;
        searchResultCallback = null;
        super.onDetachedFromWindow();
    }

    private OnFocusChangeListener onFocusChangeListener;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Only text that differs from the last value passed on reaches the callback. For example,
        // if "ab" was the last value passed, another "ab" is dropped.
        if (mLastInput.equals(input)) {
            return;
        }
        mLastInput = input;
        if (searchResultCallback != null) {
            searchResultCallback.onValue(input);
        }
    }

    public void inject() {
        ViewInjector.inject(this);
    }

    public final void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            StringFormatHelper.showKeyboard(getContext());
        } else {
            StringFormatHelper.hideKeyboard(getContext(), view);
        }
    }

    public void setAppsSearchSource(String source) {
        this.valueSource = source;
    }

    public void setSearchResultCallback(ObjectCallback searchResultCallback) {
        this.searchResultCallback = searchResultCallback;
    }

    public void logSearchSource() {
        AppAnalytics.trackAction("AppsSearch", "source", valueSource);
    }

    /**
     * Does nothing while the binding is null, so calling it before inflation or after detach has
     * no effect.
     */
    private void setInputTouchListener(OnTouchListener listener) {
        if (binding != null) {
            binding.etInputLang.setOnTouchListener(listener);
        }
    }

    public void requestSearchFocus() {
        binding.etInputLang.requestFocus();
        StringFormatHelper.showKeyboard(getContext());
    }

}
