/*
 * A Dialog bound to an Activity with the AppsHome_Dialog theme, whose show and dismiss print
 * exceptions instead of throwing them.
 */
package com.cydalin.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cydalin.common.R;

public class ViewDialog extends Dialog {
    private Activity mContext;

    public ViewDialog(Activity context) {
        super(context, R.style.AppsHome_Dialog);
        this.mContext = context;
    }

    /**
     * Edits the window's attributes directly. For example, true, true and Gravity.CENTER fill the
     * screen, while false gives WRAP_CONTENT for that side.
     */
    public void setDialogLayout(boolean matchWidth, boolean matchHeight, int gravity) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = matchWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Dismissing is attempted only while both the activity and the context are non-null, and any
     * exception is printed.
     */
    public void dismiss() {
        if (this.mContext != null && getContext() != null) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing while the dialog is already showing; any exception from the window is printed.
     */
    public void show() {
        try {
            if (this.mContext != null && !isShowing() && getContext() != null) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
