/*
 * Dialog base that builds and shows a separate inner AlertDialog from a subclass layout instead of
 * showing itself. show() rebuilds the inner dialog each time. createDialog inflates the layout,
 * and setDialogLocation shows it and sizes its window to the full screen width. Only then do
 * bindViews, initViews and initListeners run, so views looked up with bindView come from a window
 * already on screen. The ok and cancel callbacks and the dismiss listener are kept here for
 * subclasses and for each newly built inner dialog.
 */
package com.cydalin.common.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.cydalin.common.R;
import com.cydalin.common.util.ThrowableUtils;

import app.dialog.DialogCallback;

@Deprecated
public abstract class CommonBaseDialog extends AlertDialog implements View.OnClickListener {
    public TextView mBtnSure;
    public TextView mTvTitle;
    public AlertDialog mDialog;
    public Context mContext;
    public DialogCallback mBtnListener;
    public DialogCallback mCancelListener;
    /**
     * When false, show() does nothing.
     */
    public boolean isShow = true;
    private DialogInterface.OnDismissListener mDismissListener;

    public enum EventType {
        OK,
        cancel
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void bindViews();

    public abstract void initListeners();

    public CommonBaseDialog(Context context, DialogCallback listener) {
        this(context, listener, null);
    }

    public CommonBaseDialog(Context context, DialogCallback okListener, DialogCallback cancelListener) {
        super(context);
        this.mContext = context;
        this.mBtnListener = okListener;
        this.mCancelListener = cancelListener;
    }

    /**
     * Reads from mDialog's window, so it works only after createDialog has run; a missing id
     * throws instead of returning null.
     */
    public View bindView(int id) {
        View view = mDialog.getWindow().findViewById(id);
        if (view == null) {
            throw new NullPointerException("Can not find view by id: " + id);
        }
        return view;
    }

    public void showDialog() {
        // Order matters: bindViews needs the window content that mDialog.show() installs in
        // setDialogLocation, and initViews and initListeners work on the views bindViews found.
        createDialog(getLayoutId());
        setDialogLocation();
        bindViews();
        initViews();
        initListeners();
    }

    public void setDialogLocation() {
        try {
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window == null) return;
            // Zero padding plus the full-width layout below lets the content span the screen edge
            // to edge, with the height following the content.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.WHITE);
            setDialogBackground(window);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            // Failures while showing or sizing are passed to ThrowableUtils.throwIfDebug rather
            // than propagated directly.
            ThrowableUtils.throwIfDebug(e);
        }

    }

    // Applies the background to the root view when one is given and the window background is not wanted.
    private void setDialogBackground(@NonNull Window window) {
        int bgId = getWindowBgDrawableId();
        // With isWindowBg() true, the default, the drawable goes on the window. Otherwise it goes
        // on getRoot(), falling back to the window if that returns null.
        if (!isWindowBg()) {
            View dialogView = getRoot();
            if (dialogView != null) {
                dialogView.setBackgroundResource(bgId);
                return;
            }
        }
        window.setBackgroundDrawableResource(bgId);
    }

    public int getWindowBgDrawableId() {
        return R.drawable.bg_dialog_style_margin_white;
    }

    public boolean isWindowBg() {
        return true;
    }

    public View getRoot() {
        return null;
    }

    public void createDialog(int layoutId) {
        try {
            // Inflated with no parent; the builder's setView attaches it.
            View view = LayoutInflater.from(mContext).inflate(layoutId, null);
            mDialog = new AlertDialog.Builder(mContext, R.style.AppsHome_Dialog)
                    .setView(view)
                    .setCancelable(getCancelable())
                    .create();
            // Re-applies the stored listener, since each show() creates a new inner dialog.
            mDialog.setOnDismissListener(mDismissListener);
        } catch (Exception e) {
            ThrowableUtils.throwIfDebug(e);
        }

    }

    public boolean getCancelable() {
        return false;
    }


    /**
     * Stores the listener so inner dialogs created later receive it too, and also sets it on this
     * dialog and on any current inner one.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        mDismissListener = listener;
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }

    @Override
    public void show() {
        if (isShow) {
            if (mDialog != null && mDialog.isShowing()) {
                // The listener is removed before this internal dismiss, so re-showing does not
                // report a dismissal to the caller.
                mDialog.setOnDismissListener(null);
                mDialog.dismiss();
            }
            showDialog();
        }
    }

    /**
     * A null or empty string hides the view; a non-empty one sets the text without changing
     * visibility.
     */
    public void setTextNullGone(TextView tv, String s) {
        if (tv == null) return;
        if (TextUtils.isEmpty(s)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(s);
        }
    }

    @Override
    public void dismiss() {
        // Dismisses this dialog and also the inner dialog that is actually on screen.
        super.dismiss();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }


}
