/*
 * Confirmation dialog that builds its views in the constructor and turns OK, cancel and back
 * presses into DialogEvent values. Each event goes through notifyListener, which passes it to the
 * optional callback and then dismisses the dialog. A listener set after construction still
 * receives later events.
 */
package recovery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cydalin.common.base.DialogEvent;
import com.cydalin.pre2recoveryimpl.R;

import app.dialog.ObjectCallback;

public class RecoverySuccessDialog extends Dialog {

    private ObjectCallback dialogEventICallbackListener;

    public RecoverySuccessDialog(Context context) {
        super(context);
        initViews();
    }

    /**
     * The listener runs before dismiss, so it sees the dialog still open.
     */
    public final void notifyListener(DialogEvent e) {
        if (dialogEventICallbackListener != null ) {
            dialogEventICallbackListener.onValue(e);
        }
        dismiss();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_recovery_successfully);
        Window window = getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        // Both buttons must exist in the layout, or setting these listeners throws here.
        findViewById(R.id.dialog_ok).setOnClickListener(this::onOkClicked);
        findViewById(R.id.dialog_cancel).setOnClickListener(this::onCancelClicked);
        setCanceledOnTouchOutside(false);
    }

    public final void onOkClicked(View view) {
        notifyListener(DialogEvent.OK);
    }

    public final void onCancelClicked(View view) {
        notifyListener(DialogEvent.CANCEL);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the listener receives CANCEL.
        super.onBackPressed();
        notifyListener(DialogEvent.CANCEL);
    }

    public void setCallbackListener(ObjectCallback listener) {
        this.dialogEventICallbackListener = listener;
    }

    public void setCancelText(String text){
        // Works only after initViews has set the content view, which the constructor does.
        TextView dialogCancel = (TextView) findViewById(R.id.dialog_cancel);
        dialogCancel.setText(text);
    }

    @Override
    public void show() {
        // Any error from showing is swallowed, so a failed show leaves the dialog hidden without
        // telling the caller.
        try {
            super.show();
        } catch (Exception ignored) {  }
    }
}
