/*
 * Activity base that keeps a generic ViewBinding and declares the setup steps a subclass supplies.
 * initComponents runs initViews, initData and initListeners in that order. Optional helpers adjust
 * the status bar view, add FLAG_SECURE when isSecure is overridden to return true, and show the
 * soft keyboard, each logging failures instead of throwing. finish hides the keyboard, and
 * onDestroy clears the binding.
 */
package com.cydalin.common.base.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.viewbinding.ViewBinding;

public abstract class BaseViewBindActivity<VB extends ViewBinding> extends CommonBaseActivity {

    protected VB binding;
    protected Context mContext;

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after finish is requested, while the window still exists.
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super, so the destroyed views are not kept alive.
        binding = null;
    }

    public void initStatusBar( int statusBar, int navigationBar) {
        // Only a positive view id is adjusted; 0 skips the status bar adaptation.
        if (statusBar > 0) {
            try {//适配statusBar
                // Any failure, such as a missing view, is logged and the rest of setup continues.
                adapterStatusBarHeight(findViewById(statusBar));
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    public abstract void initBinding();

    public abstract void initViews();

    public abstract void initData();


    public void initComponents() {
        initViews();
        initData();
        initListeners();
    }

    public abstract void initListeners();

    public boolean shouldSkipInit() {
        return false;
    }


    public boolean isSecure() {
        return false;
    }

    public void applySecureFlag() {
        if (isSecure()){
            try {
                // FLAG_SECURE stops screenshots and hides the window content from non-secure
                // displays.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showKeyboard(View view) {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
            inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
