/*
 * Shows a dialog where the user picks a folder for recovered files, stores that choice and reports
 * OK or cancel through the ObjectCallback given to the constructor. A stored preference flag
 * decides whether the dialog appears at all: when the flag is false, the constructor reports OK at
 * once and the show-time analytics event is skipped. The views found in bindViews are used by
 * initViews and initListeners, so those lookups must run first. The OK button saves the adapter's
 * path, may clear the flag for good, logs an analytics event, dismisses and reports OK; the cancel
 * button dismisses and reports cancel.
 */
package com.cydalin.pre2recoveryimpl.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ObjectCallback;
import app.recover.db.FolderNameValidator;

import com.cydalin.pre2recoveryimpl.R;
import com.cydalin.common.base.ui.dialog.CommonBaseDialog;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.StringFormatHelper;
import com.cydalin.common.util.SpUtils;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;
import com.cydalin.pre2recoveryimpl.ui.adapter.RecoverPathAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗
 */

public class RecoverEventDialog extends CommonBaseDialog {
    /**
     * Preference key for the reminder flag. It reads as true until a save is made with the
     * no-reminder box ticked, and nothing here sets it back to true.
     */
    private static final String KEY_SHOW_DIALOG = "RecoverEventDialog";
    //控件：
    private AppCompatCheckBox mCbNoReminder;
    private AppCompatImageView mBtnCancel;
    private RecyclerView mRvPaths;
    private ConstraintLayout mConsLayout;
    //数据：
    private ObjectCallback<EventType> callbackListener;
    private RecoverPathAdapter adapter;

    /**
     * With no context the callback gets cancel, and with the flag off it gets OK, in both cases
     * before any view exists. Only otherwise is the callback kept for the buttons.
     */
    public RecoverEventDialog(Context context, ObjectCallback<EventType> callback) {
        super(context, null);
        if (mContext == null) {
            callback.onValue(EventType.cancel);
            return;
        }
        isShow = SpUtils.getInstance(mContext).getBoolean(KEY_SHOW_DIALOG, true);
        if (!isShow) {
            callback.onValue(EventType.OK);
            return;
        }
        callbackListener = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recover_event;
    }

    @Override
    public int getWindowBgDrawableId() {
        return R.drawable.bg_dialog_style_margin_transparent_24dp;
    }

    @Override
    public void bindViews() {
        mCbNoReminder = mDialog.getWindow().findViewById(R.id.dialog_check_box_no_remind);
        mBtnSure = mDialog.getWindow().findViewById(R.id.dialog_btn_ok);
        mBtnCancel = mDialog.getWindow().findViewById(R.id.dialog_btn_cancel);
        mRvPaths = mDialog.getWindow().findViewById(R.id.dialog_rv_paths);
        mConsLayout = mDialog.getWindow().findViewById(R.id.dialog_cons_layout);
    }

    @Override
    public void initViews() {
        // The list starts from the stored save path, and the scroll brings the adapter's selected
        // row into view.
        adapter = new RecoverPathAdapter(mContext, RecoverPathDatabase.getSavePath(mContext));
        mRvPaths.setAdapter(adapter);
        mRvPaths.scrollToPosition(adapter.getPosition());
    }

    @Override
    public void initListeners() {
        mBtnSure.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        // Touches on the root layout close the soft keyboard, and returning true consumes them.
        mConsLayout.setOnTouchListener((view, motionEvent) -> {
            StringFormatHelper.hideKeyboard(mContext, view);
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == mBtnSure) {
            btnListener();
        } else if (v == mBtnCancel) {
            dismiss();
            StringFormatHelper.hideKeyboard(mContext, v);
            callbackListener.onValue(EventType.cancel);
        }
    }

    private void btnListener() {
        if (adapter == null) return;
        String path = adapter.getSavePath();

        if (adapter.isNewFolderSelected()) {
            boolean isValid = FolderNameValidator.getInstance().validateFolderName(mContext, path);
            if (isValid) {
                return;
            }
        }

        // The path and the flag are stored before dismiss and the OK callback, so both are written
        // by the time OK is reported.
        RecoverPathDatabase.setSavePath(mContext, path);
        if (mCbNoReminder.isChecked()) {
            SpUtils.getInstance(mContext).putBoolean(KEY_SHOW_DIALOG, false);
        }
        analyseSave(mCbNoReminder.isChecked(), path);
        dismiss();
        callbackListener.onValue(EventType.OK);
    }

    private void analyseSave(boolean noReminder, String path) {
        // The choice is sent as the strings True or False, not as a JSON boolean.
        String isNomoreremind = noReminder ? "True" : "False";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", path);
            jsonObject.put("is_nomoreremind", isNomoreremind);
            AppAnalytics.trackEventObject("ClickSave", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        if (isShow) {
            AppAnalytics.trackEvent("DisplaySavePopup");
        }
    }
}
