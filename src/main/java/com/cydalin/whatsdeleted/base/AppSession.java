/*
 * Holds one dialog per thread: getInstance lazily creates an AppSession kept in a ThreadLocal, so
 * each calling thread gets its own instance and its own mViewDialog. showDialog replaces any
 * dialog still held, and dismissDialog closes it and forgets it.
 */
package com.cydalin.whatsdeleted.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.cydalin.common.util.ThrowableUtils;

public class AppSession {
    private TranslucentDialog mViewDialog;
    private static final ThreadLocal<AppSession> instance = new ThreadLocal<AppSession>();

    public static AppSession getInstance() {
        if (instance.get() == null) {
            synchronized (AppSession.class) {
                if (instance.get() == null) {
                    instance.set(new AppSession());
                }
            }
        }
        return instance.get();
    }



    /**
     * Does nothing when no dialog is held; clearing the field lets the next showDialog start
     * fresh.
     */
    public void dismissDialog() {
        if (mViewDialog != null) {
            mViewDialog.dismiss();
            mViewDialog = null;
        }
    }

    public void showDialog(View view, Activity context, boolean cancel) {
        try {
            // Only one dialog is held at a time, so an earlier one is closed first instead of
            // being left on screen with no reference.
            if (mViewDialog != null) {
                mViewDialog.dismiss();
                mViewDialog = null;
            }
            mViewDialog = new TranslucentDialog(context);
            mViewDialog.setCancelable(cancel);
            mViewDialog.setContentView(view);
            mViewDialog.setLayout(true, true, Gravity.CENTER);
            // A finishing activity can no longer host a window, so show is skipped; the dialog is
            // still stored and can be dismissed later.
            if (!context.isFinishing()) {
                mViewDialog.show();
            }
        } catch (Exception e) {
           ThrowableUtils.throwIfDebug(e);
        }
    }
}
