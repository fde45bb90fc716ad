package app.popup;

import android.content.Context;

import com.cydalin.common.R;

import app.dialog.ObjectCallback;
import dialog.ConfirmDialog;

/**
 * Says the photo enhancement failed: OK retries, cancel gives up (the callback gets the event).
 */
public class FailedDialog extends ConfirmDialog {

    public FailedDialog(Context context, ObjectCallback callback) {
        super(context, callback);
    }

    @Override
    public String getTitleText() {
        return getStringRes(R.string.enhance_failed_title);
    }

    @Override
    public String getOkText() {
        return getStringRes(R.string.enhance_retry);
    }
}
