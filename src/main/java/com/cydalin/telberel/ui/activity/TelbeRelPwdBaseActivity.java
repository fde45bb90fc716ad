/*
 * Drives a shared four-box PIN entry screen. onCreate inflates the layout, gathers the four edit
 * boxes and their containers into parallel lists, then wires masking, text, focus and
 * editor-action listeners while mIsInit is set. Each text change goes to the subclass's
 * onDigitInput, the fourth box's editor action goes to submitPassword, and the back button goes to
 * onCancel. Error styling is a shared flag: showError sets it, and the next focus change or typed
 * input clears it. A restored instance restarts the app through its startup activity.
 */
package com.cydalin.telberel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ReplacementTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.telberel.binding.TelbeRelPwdBinding;
import com.obterio.app.AppStartupActivity;
import com.cydalin.common.base.ui.activity.CommonBaseActivity;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.ActivityHandlerOwner;
import com.cydalin.common.util.GuideHelper;
import com.cydalin.common.util.StringFormatHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NavigationBarUtils;
import com.cydalin.telberel.LastInputEditText;
import com.cydalin.telberel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TelbeRelPwdBaseActivity extends CommonBaseActivity implements
    ActivityHandlerOwner {
    /**
     * Used only to post the delayed toast hide; onDestroy hands it to releaseHandler.
     */
    protected ActivityHandlerOwner.FragmentHandler handler = new ActivityHandlerOwner.FragmentHandler(this);
    public TelbeRelPwdBinding binding;

    /**
     * Kept parallel to mEtList: the container at index i frames the edit box at index i, both
     * filled by collectViews in order 1 to 4.
     */
    public final List<LinearLayoutCompat> mLlList = new ArrayList<>();
    public final List<LastInputEditText> mEtList = new ArrayList<>();

    /**
     * First captured PIN; an empty string means none yet, and subclasses test its length against
     * 4.
     */
    public String mPwd1 = "";

    public boolean mIsInit;
    public boolean mIsErrorStyle;

    /**
     * Index of the box that last gained focus, or -1 before any has; onKeyDown reads it to step
     * backwards.
     */
    public int mEtPosition = -1;

    public void onPreInit() {
        // nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout exists; when a saved state is present it starts the app restart,
        // and the rest of onCreate still runs.
        restartIfRestored(savedInstanceState);
        onPreInit();
        initBinding();
        collectViews();
        // While mIsInit is true the text watchers return at once, so text set during wiring never
        // reaches onDigitInput.
        mIsInit = true;
        bindListeners();
        mIsInit = false;
    }

    @Override
    public void onDestroy() {
        releaseHandler(this.handler);
        this.mLlList.clear();
        this.mEtList.clear();
        // Nulling the binding lets the delayed hideToast and finish skip view access after
        // destruction.
        this.binding = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete on an empty box moves focus one box back: with box 2 focused and empty, box 1
            // gains focus. Position 0 has nowhere to go, and -1 means no box has had focus yet.
            if (mEtPosition > 0 && ("" + mEtList.get(mEtPosition).getText()).length() == 0) {
                mEtList.get(mEtPosition - 1).requestFocus();
            }
        }
        // Delete is still passed on, so the default key handling also runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        if (binding != null) {
            StringFormatHelper.hideKeyboard(this, binding.etPwd4);
        }
        super.finish();
    }

    private void bindListeners() {
        // ===== 顶部返回按钮 =====
        binding.ivBack.setOnClickListener(this::onBackClicked);

        // ===== 密码输入区域 =====
        binding.llInput.setOnClickListener(this::onInputAreaClicked);

        // ===== 密码输入框 =====
        for (LastInputEditText editText : mEtList) {
            // indexOf yields 0 to 3 because the four boxes are distinct objects added in order.
            final int position = mEtList.indexOf(editText);

            editText.setTransformationMethod(new MaskTransformationMethod());
            addTextWatcher(editText, position);

            // 焦点变化（UI高亮）
            bindFocusListener(editText, position);

            // 回车事件（仅最后一格）
            bindEditorAction(editText, position);
        }

        // ===== 空白点击区域 =====
        binding.consLayout.setOnClickListener(this::onContainerClicked);
    }

    // =================================================
    // Listener methods（方法引用目标）
    // =================================================

    private void onBackClicked(View v) {
        onCancel();
    }

    private void onInputAreaClicked(View v) {
        // Tapping anywhere in the input area always starts over at the first box.
        StringFormatHelper.showKeyboard(this);
        binding.etPwd1.requestFocus();
    }

    private void onContainerClicked(View v) {
        hideKeyboard();
    }

    public abstract void onCancel();

    public final boolean onEditorAction(int position, TextView v,
        int actionId, KeyEvent event) {
        // Only the fourth box (position 3) submits. Returning false on both paths leaves the
        // action's default handling to the system.
        if (position < 3) {
            return false;
        }
        submitPassword();
        return false;
    }

    public final void onEditFocusChanged(int position, View v, boolean hasFocus) {
        // Any focus change ends the error look, so moving between boxes restores normal colours.
        if (mIsErrorStyle) {
            clearErrorStyle();
        }
        final LinearLayoutCompat llContainer = mLlList.get(position);
        if (hasFocus) {
            mEtPosition = position;
            applyFocusStyle(llContainer, v);
        } else {
            // A box losing focus gets the default background, and its container loses the focus
            // shadow.
            v.setBackground(getDrawable(R.drawable.bg_ss_pwd_et_default));
            llContainer.setBackground(null);
        }
    }

    public abstract void submitPassword();

    public void showMatchFailed() {
        showError(com.cydalin.common.R.string.password_match_failed);
    }

    public void showError(int resId) {
        for (LastInputEditText editText : mEtList) {

            // The error colour and background go on all four boxes at once, not only the focused
            // one.
            editText.setTextColor(getResources().getColor(R.color.secret_space_pwd_error));
            editText.setBackground(getDrawable(R.drawable.bg_ss_pwd_et_error));
        }

        // Removes the focus shadow that applyFocusStyle may have left on the fourth container.
        binding.llPwd4.setBackground(null);

        mIsErrorStyle = true;

        StringFormatHelper.hideKeyboard(this, binding.etPwd1);

        // A failure to set the message is caught, so the toast still becomes visible.
        try {
            binding.tvToast.setText(resId);
        } catch (Throwable error) {
            error.printStackTrace();
        }

        binding.tvToast.setVisibility(View.VISIBLE);
        if (handler != null) {
            // The toast hides itself 1500 ms later through hideToast, which checks the binding
            // first.
            handler.postDelayed(this::hideToast, 1500);
        }
    }

    public final void hideToast() {
        if (binding != null) {
            binding.tvToast.setVisibility(View.GONE);
        }
    }

    public abstract void onDigitInput(LastInputEditText editText, int position,
        String input);

    public String getInputPassword() {
        // Joins the four boxes in order into one string; subclasses accept it only when its length
        // is exactly 4.
        return "" + binding.etPwd1.getText() +
            binding.etPwd2.getText() +
            binding.etPwd3.getText() +
            binding.etPwd4.getText();
    }

    public void restartIfRestored(Bundle savedInstanceState) {
        // Only a restored instance restarts. The startup activity is launched from the application
        // context, which needs FLAG_ACTIVITY_NEW_TASK because it has no task of its own.
        if (savedInstanceState != null) {
            Context appContext = AppModuleApplication.sApplication;
            if (!(appContext instanceof AppModuleApplication)) {
                // Without an AppModuleApplication instance nothing happens, and this screen
                // carries on normally.
                return;
            }
            try {
                ((AppModuleApplication) appContext).postExitEvent();
                Intent intent = new Intent(appContext, AppStartupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            } catch (Exception error) {
                // If the restart throws, the failure is logged and this screen is closed instead.
                Logger.error(
                    "TelbeRelPwdBaseActivity",
                    "重启到启动页失败Exception=" + error.toString()
                );

                finish();
            }
        }
    }

    public final void clearErrorStyle() {
        for (LastInputEditText editText : mEtList) {
            editText.setTextColor(getResources().getColor(R.color.secret_space_pwd_normal));
            editText.setBackground(getDrawable(R.drawable.bg_ss_pwd_et_default));
        }
        mIsErrorStyle = false;
    }

    public void addTextWatcher(LastInputEditText editText, int position) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mIsInit) {
                    return;
                }
                // Typing after an error resets the colours, and clearErrorStyle also resets this
                // box's background to default, so the focus style is applied again right away.
                if (mIsErrorStyle) {
                    clearErrorStyle();
                    applyFocusStyle(mLlList.get(position), editText);
                }
                String input = "" + s;
                onDigitInput(editText, position, input);
            }
        });
    }

    public final void bindFocusListener(LastInputEditText editText, int position) {
        editText.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(position, v, hasFocus));
    }

    public void bindEditorAction(LastInputEditText editText, int position) {
        editText.setOnEditorActionListener((v, id, event) -> onEditorAction(position, v, id, event));
    }

    public final void applyFocusStyle(LinearLayoutCompat llContainer, View v) {
        v.setBackground(getDrawable(R.drawable.bg_ss_pwd_et_input));
        llContainer.setBackground(getDrawable(R.drawable.bg_feedback_et_shadows));
    }

    public void releaseHandler(ActivityHandlerOwner.FragmentHandler f) {
        GuideHelper.release(this, f);
    }

    public void initBinding() {
        binding = TelbeRelPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapterStatusBarHeight(findViewById(R.id.status_bar));
        NavigationBarUtils nbu = NavigationBarUtils.INSTANCE;
        // Navigation bar spacing is adjusted only on devices that report a navigation bar; status
        // bar spacing is always adjusted.
        if (nbu.hasNavigationBar(this)) {
            adapterNavigationBarHeight(findViewById(R.id.navigation_bar));
        }
    }

    public void collectViews() {
        // The order of these adds defines each box's position, which every listener and subclass
        // uses.
        mEtList.add(binding.etPwd1);
        mEtList.add(binding.etPwd2);
        mEtList.add(binding.etPwd3);
        mEtList.add(binding.etPwd4);

        mLlList.add(binding.llPwd1);
        mLlList.add(binding.llPwd2);
        mLlList.add(binding.llPwd3);
        mLlList.add(binding.llPwd4);
    }

    /**
     * Replaces each character from code 0 to 255 with '*'. The original and replacement arrays
     * must match in length (256 each), because index i of one maps to index i of the other.
     */
    public static class MaskTransformationMethod extends ReplacementTransformationMethod {

        @Override
        public char[] getOriginal() {
            final StringBuilder builder = new StringBuilder();
            for (char i = 0; i < 256; i++) {
                builder.append(i);
            }
            return builder.toString().toCharArray();
        }

        @Override
        public char[] getReplacement() {
            final char[] cs = new char[256];
            Arrays.fill(cs, '*');
            return cs;
        }
    }
}
