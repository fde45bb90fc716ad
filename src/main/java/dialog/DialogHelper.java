package dialog;

import android.app.Activity;

import com.cydalin.common.R;
import com.cydalin.common.base.ui.BaseDialog;

import app.binding2.DialogRequestNotificationBinding;
import app.dialog.ObjectCallback;

/** Dialogs the main screen asks for. */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** Asks the user to let the app post notifications; OK or CANCEL goes to the callback. */
    public static void showNotificationPermissionDialog(Activity activity, ObjectCallback callback) {
        new NotificationPermissionDialog(activity, callback);
    }

    static final class NotificationPermissionDialog extends BaseDialog {
        NotificationPermissionDialog(Activity activity, ObjectCallback callback) {
            super(activity, callback);
        }

        @Override
        public void initBinding() {
            binding = DialogRequestNotificationBinding.inflate(getLayoutInflater());
        }

        @Override
        public void prepare() {
        }

        @Override
        public void initListeners() {
            DialogRequestNotificationBinding b = (DialogRequestNotificationBinding) binding;
            b.dialogBtnOk.setOnClickListener(v -> onConfirm());
            b.dialogBtnCancel.setOnClickListener(v -> onCancel());
        }

        @Override
        public void initViews() {
            DialogRequestNotificationBinding b = (DialogRequestNotificationBinding) binding;
            b.dialogTvTitle.setText(R.string.permission_notification_title);
            b.dialogTvContent.setText(R.string.permission_notification_text);
        }
    }
}
