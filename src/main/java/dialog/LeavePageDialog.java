package dialog;

import android.content.Context;

import com.cydalin.common.R;

import app.dialog.ObjectCallback;

/** Asks before leaving a page whose work is under way: leaving interrupts the progress. */
public class LeavePageDialog extends ConfirmDialog {

    public LeavePageDialog(Context context, ObjectCallback callback) {
        super(context, callback);
    }

    @Override
    public String getTitleText() {
        return getStringRes(R.string.the_progress_will_be_interrupted);
    }

    @Override
    public String getOkText() {
        return getStringRes(R.string.Leave);
    }
}
