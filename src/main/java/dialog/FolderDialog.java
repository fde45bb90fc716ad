package dialog;

import android.content.Context;

import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.BaseDialog;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;

import app.binding2.DialogSettingNewPathBinding;
import app.dialog.ObjectCallback;
import app.recover.db.FolderNameValidator;

/**
 * The settings page's "new folder" dialog: a folder name is checked (blank, forbidden characters,
 * already stored) and added to the recovery folders. OK is reported only after the folder is
 * added; a refused name keeps the dialog open with the validator's message.
 */
public class FolderDialog extends BaseDialog {

    public FolderDialog(Context context, ObjectCallback<DialogEvent> callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initBinding() {
        binding = DialogSettingNewPathBinding.inflate(getLayoutInflater());
    }

    @Override
    public void prepare() {
    }

    @Override
    public void initListeners() {
        DialogSettingNewPathBinding b = (DialogSettingNewPathBinding) binding;
        b.dialogBtnOk.setOnClickListener(v -> onOkClick());
        b.dialogCancel.setOnClickListener(v -> onCancel());
    }

    @Override
    public void initViews() {
        ((DialogSettingNewPathBinding) binding).dialogEditText.requestFocus();
    }

    private void onOkClick() {
        String name = "" + ((DialogSettingNewPathBinding) binding).dialogEditText.getText();
        // The validator returns true when the name is refused, and shows why.
        if (FolderNameValidator.getInstance().validateFolderName(mContext, name)) {
            return;
        }
        RecoverPathDatabase db = RecoverPathDatabase.getInstance();
        if (db != null) {
            db.addPath(name);
        }
        onConfirm();
    }
}
