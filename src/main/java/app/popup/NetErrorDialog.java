package app.popup;

import android.content.Context;

import com.cydalin.common.R;

import app.dialog.ObjectCallback;
import dialog.ConfirmDialog;

/**
 * Says the network is not reachable: OK retries, cancel gives up (the callback gets the event).
 */
public class NetErrorDialog extends ConfirmDialog {

    public NetErrorDialog(Context context, ObjectCallback callback) {
        super(context, callback);
    }

    @Override
    public String getTitleText() {
        return getStringRes(R.string.Network_Error);
    }

    @Override
    public String getOkText() {
        return getStringRes(R.string.enhance_retry);
    }
}
