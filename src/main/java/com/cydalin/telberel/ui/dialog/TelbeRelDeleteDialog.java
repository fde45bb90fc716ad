/*
 * Shows a yes/no delete confirmation on top of CommonBaseDialog and reports the answer through an
 * ObjectCallback as EventType.OK or EventType.cancel. Both buttons close the dialog before the
 * callback runs.
 */
package com.cydalin.telberel.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.cydalin.telberel.R;
import com.cydalin.common.base.ui.dialog.CommonBaseDialog;

import app.dialog.ObjectCallback;

public class TelbeRelDeleteDialog extends CommonBaseDialog {
    private ObjectCallback callbackListener;
    private AppCompatTextView mBtnCancel;

    public TelbeRelDeleteDialog(@NonNull final Context context, ObjectCallback eventListener) {
        super(context, null);
        // If the base constructor left mContext null, the caller gets cancel at once, and the
        // listener is not stored.
        if (mContext == null) {
            eventListener.onValue(EventType.cancel);
            return;
        }
        this.callbackListener = eventListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_secret_space_delete;
    }

    @Override
    public void bindViews() {
        // mBtnSure is an inherited field. Both buttons are looked up in the dialog's window, so
        // mDialog must already exist when this is called.
        this.mBtnSure = mDialog.getWindow().findViewById(R.id.dialog_btn_ok);
        this.mBtnCancel = mDialog.getWindow().findViewById(R.id.dialog_btn_cancel);
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getWindowBgDrawableId() {
        return R.drawable.bg_dialog_style_margin_white;
    }

    @Override
    public void initListeners() {
        // This dialog is the click listener for both buttons. onClick below tells them apart by
        // reference.
        mBtnSure.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view that reaches this listener is ignored.
        if (view == this.mBtnSure) {
            btnListener();
        } else if (view == this.mBtnCancel) {
            dismiss();
            callbackListener.onValue(EventType.cancel);
        }
    }

    private void btnListener() {
        dismiss();
        callbackListener.onValue(EventType.OK);
    }

}
