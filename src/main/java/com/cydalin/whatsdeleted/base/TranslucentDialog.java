/*
 * A Dialog bound to an Activity with a dimmed translucent style. It lets callers choose full width
 * or height and gravity, and on dismiss it records show_dialog = false in the "CurrentStoreId"
 * preferences. show and dismiss act only when the activity is set; show also skips the call while
 * the dialog is already visible and passes errors to ThrowableUtils.throwIfDebug.
 */
package com.cydalin.whatsdeleted.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.whatsdeleted.R;

public class TranslucentDialog extends Dialog {


    private Activity mContext;

    public TranslucentDialog(Activity context) {
        super(context, R.style.WutsapperTranslucent_Dialog_DimEnabled);
        this.mContext = context;
    }

    /**
     * For each axis, true selects MATCH_PARENT and false WRAP_CONTENT; AppSession passes true,
     * true, CENTER for a full-screen dialog.
     */
    public void setLayout(boolean matchParentWidth, boolean matchParentHeight, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = matchParentWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = matchParentHeight ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        window.setAttributes(params);
    }


    @Override
    public void dismiss() {
        if (mContext != null) {
            super.dismiss();
            // The flag is written only after the dialog itself has been dismissed.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("show_dialog", false);
            editor.apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        try {
            // The isShowing check keeps repeated show calls from stacking; window errors such as a
            // token from a destroyed activity are caught below.
            if (mContext != null && !isShowing()) {
                super.show();
            }
        } catch (Exception exception) {
            ThrowableUtils.throwIfDebug(exception);
        }
    }
}
