/*
 * Keeps one full-screen ViewDialog per DialogManager, shows a caller's view in it and replaces any
 * dialog already shown. getInstance gives each thread its own manager through a ThreadLocal, so a
 * dialog shown from one thread is seen only by calls made on that same thread.
 */
package com.cydalin.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import rating.RateDialogHelper;

public class DialogManager {
    private static final ThreadLocal<DialogManager> instance = new ThreadLocal<>();
    private ViewDialog mViewDialog;
    private ViewDialog mViewToastDialog;

    public static DialogManager getInstance() {
        ThreadLocal<DialogManager> threadLocal = instance;
        if (threadLocal.get() == null) {
            synchronized (DialogManager.class) {
                if (threadLocal.get() == null) {
                    threadLocal.set(new DialogManager());
                }
            }
        }
        return threadLocal.get();
    }

    /**
     * When no dialog exists, this only calls RateDialogHelper.resetShowing, which runs on every
     * call.
     */
    public void dismissViewDialog() {
        ViewDialog viewDialog = this.mViewDialog;
        if (viewDialog != null) {
            viewDialog.dismiss();
            this.mViewDialog = null;
        }
        RateDialogHelper.resetShowing();
    }

    public boolean isViewDialogShowing() {
        ViewDialog dialog = this.mViewDialog;
        return dialog != null && dialog.isShowing();
    }

    /**
     * The old dialog is dismissed first, so at most one stays open. If the activity is finishing,
     * the dialog is built but not shown, and any exception is printed rather than thrown.
     */
    public void showViewDialog(View view, Activity activity, boolean canCancle) {
        try {
            ViewDialog viewDialog = this.mViewDialog;
            if (viewDialog != null) {
                viewDialog.dismiss();
                this.mViewDialog = null;
            }
            this.mViewDialog = new ViewDialog(activity);
            this.mViewDialog.setCancelable(canCancle);
            this.mViewDialog.setContentView(view);
            this.mViewDialog.setDialogLayout(true, true, Gravity.CENTER);
            if (!activity.isFinishing()) {
                this.mViewDialog.show();
            } else {
                Logger.log("Activity had finish.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null before the first show and after dismissViewDialog.
     */
    public Dialog getViewDialog(){
        return mViewDialog;
    }
}
