/*
 * Confirmation dialog on BaseDialog that reports the user's choice through the ObjectCallback: the
 * OK button runs onConfirm, sending DialogEvent.OK, and the cancel button runs onCancel, sending
 * DialogEvent.CANCEL, each then dismissing. initBinding inflates the layout binding, which
 * initListeners and initViews cast back to DialogRecoveryActivityDestroyBinding, so they need
 * initBinding to have run first.
 */
package app.ui.dialog;

import android.content.Context;

import com.cydalin.common.R;
import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.BaseDialog;

import app.dialog.ObjectCallback;

import app.binding2.DialogRecoveryActivityDestroyBinding;

public class ConfirmExitDialog extends BaseDialog {

    private final boolean isFinish;

    public ConfirmExitDialog(Context context, boolean isFinish, ObjectCallback callback) {
        super(context, callback);
        this.isFinish = isFinish;
        init();
    }

    @Override
    public void prepare() {

    }

    @Override
    public void initBinding() {
        binding = DialogRecoveryActivityDestroyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCancel() {
        mCallbackListener.onValue(DialogEvent.CANCEL);
        dismiss();
    }

    @Override
    public void initListeners() {
        ((DialogRecoveryActivityDestroyBinding) binding).dialogBtnOk.setOnClickListener(view -> onConfirm());
        ((DialogRecoveryActivityDestroyBinding) binding).dialogBtnCancel.setOnClickListener(view -> onCancel());
    }

    @Override
    public void initViews() {
        // Without isFinish the layout's own title text stays; with it, the title warns that
        // leaving drops the scan results.
        if (isFinish) {
            ((DialogRecoveryActivityDestroyBinding) binding).dialogTvTitle.setText(mContext.getString(R.string.leave_this_page_the_scan_results_will_not_be_retained_whether_to_exit));
        }
    }

    @Override
    public void onConfirm() {
        mCallbackListener.onValue(DialogEvent.OK);
        dismiss();
    }

    @Override
    public boolean shouldSkipInit() {
        return true;
    }
}
