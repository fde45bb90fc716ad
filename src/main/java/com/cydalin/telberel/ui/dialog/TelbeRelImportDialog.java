/*
 * Asks whether to import and can remember the answer in SpUtils. If the user ticks the check row,
 * the chosen event is stored, and later dialogs skip showing and report that event straight away.
 * The constructor decides between showing and answering at once, and the result is left in the
 * inherited isShow field. Each button goes through callbackEventListener, which closes the dialog,
 * saves the choice if it was ticked, and then calls back.
 */
package com.cydalin.telberel.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cydalin.telberel.R;
import com.cydalin.common.base.ui.dialog.CommonBaseDialog;
import com.cydalin.common.util.SpUtils;

import app.dialog.ObjectCallback;

public class TelbeRelImportDialog extends CommonBaseDialog {
    /**
     * This is a stored flag; false means the dialog should no longer be shown.
     */
    private final String KEY_IMPORT_DIALOG_SHOW = "TelbeRelImportDialogShow";
    /**
     * The stored value is an EventType name(). A missing value counts as cancel.
     */
    public static final String KEY_IMPORT_DIALOG_EVENT = "TelbeRelImportDialogEvent";
    private boolean isChecked = false;
    private ObjectCallback<EventType> callbackListener;

    private LinearLayoutCompat mLlCheck;
    private AppCompatImageView mIvCheck;
    private AppCompatTextView mBtnCancel;

    public TelbeRelImportDialog(@NonNull final Context context, ObjectCallback<EventType> eventListener) {
        super(context, null);
        SpUtils spUtils = SpUtils.getInstance(context);
        // The dialog is shown only when the stored event is cancel and the show flag is still
        // true. The defaults make a first run show it.
        isShow = spUtils.getString(KEY_IMPORT_DIALOG_EVENT, EventType.cancel.name()).equals(EventType.cancel.name());
        if (isShow) {
            isShow = spUtils.getBoolean(KEY_IMPORT_DIALOG_SHOW, true);
            if (isShow) {
                this.callbackListener = eventListener;
                return;
            }
        }
        // Any stored event other than cancel's name is reported as OK. For example, ticking the
        // row and pressing OK stores false and "OK", so the next construction fails the first
        // check and calls back OK. Ticking the row and pressing cancel stores "cancel" with false,
        // so the inner check fails and the caller gets cancel.
        if (spUtils.getString(KEY_IMPORT_DIALOG_EVENT, EventType.cancel.name()).equals(EventType.cancel.name())) {
            eventListener.onValue(EventType.cancel);
        } else {
            eventListener.onValue(EventType.OK);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_secret_space_import;
    }

    @Override
    public void bindViews() {
        this.mLlCheck = mDialog.getWindow().findViewById(R.id.dialog_ll_check);
        this.mIvCheck = mDialog.getWindow().findViewById(R.id.dialog_iv_check);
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
        mBtnSure.setOnClickListener(view -> {
            callbackEventListener(EventType.OK);
        });

        mBtnCancel.setOnClickListener(view -> {
            callbackEventListener(EventType.cancel);
        });

        mLlCheck.setOnClickListener(view -> {
            // The tick only changes local state and its icon. Nothing is saved until a button is
            // pressed.
            isChecked = !isChecked;
            if (isChecked) {
                mIvCheck.setImageResource(R.drawable.dr_fone_check_on);
            } else {
                mIvCheck.setImageResource(R.drawable.dr_fone_check_normal);
            }
        });
    }

    private void callbackEventListener(EventType eventType) {
        // The preference is written only when the row is ticked. Otherwise the next dialog asks
        // again.
        dismiss();
        if (isChecked) {
            SpUtils spUtils = SpUtils.getInstance(getContext());
            spUtils.putBoolean(KEY_IMPORT_DIALOG_SHOW, false);
            spUtils.putString(KEY_IMPORT_DIALOG_EVENT, eventType.name());
        }
        callbackListener.onValue(eventType);
    }

}
