/*
 * Shows a confirmation dialog that names a path to delete, and reports the user's choice through
 * the callback. getLayoutId supplies the layout and initViews puts the path into the message.
 * initListeners dereferences the two buttons that bindViews looks up, so it depends on bindViews
 * having run first. Both buttons close the dialog and then send EventType.OK or EventType.cancel.
 */
package com.obterio.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.ObjectCallback;

import com.obterio.app.R;
import com.cydalin.common.base.ui.dialog.CommonBaseDialog;

public class SettingDeletePathDialog extends CommonBaseDialog {
    private AppCompatTextView mTvCancel;
    private final ObjectCallback callbackListener;
    private final String mPath;

    public SettingDeletePathDialog(Context context,String path, ObjectCallback callbackListener) {
        super(context, null);
        this.callbackListener = callbackListener;
        this.mPath = path;
    }
    @Override
    public void bindViews() {
        mBtnSure = mDialog.getWindow().findViewById(R.id.dialog_btn_ok);
        mTvCancel = mDialog.getWindow().findViewById(R.id.dialog_cancel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_setting_delete_path;
    }

    @Override
    public void initListeners() {
        // The dialog is dismissed before the callback runs, so the callback always sees it closed.
        mBtnSure.setOnClickListener(v -> {
            dismiss();
            callbackListener.onValue(EventType.OK);
        });

        mTvCancel.setOnClickListener(v -> {
            dismiss();
            callbackListener.onValue(EventType.cancel);
        });
    }

    @Override
    public void initViews() {
        try {
            String tips_pattern = mContext.getString(com.cydalin.common.R.string.are_you_sure_to_delete_the_path);
            // Appending "" makes the argument a String even when the path is null, in which case
            // the text "null" is shown.
            String dialog_message = String.format(tips_pattern, mPath + "");
            TextView tvTitle = mDialog.getWindow().findViewById(R.id.dialog_tv_title);
            tvTitle.setText(dialog_message);
        }catch (Throwable th){
            th.printStackTrace();
        }

    }

    /**
     * Clicks are handled by the lambdas set in initListeners, so this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
