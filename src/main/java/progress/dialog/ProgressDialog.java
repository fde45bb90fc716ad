/*
 * Progress dialog tied to an Activity. show and dismiss do nothing once the activity is null or
 * finishing. dismiss first calls setComplete, so when the text view is set it reads 100% before
 * the dialog closes.
 */
package progress.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydalin.common.R;

public class ProgressDialog extends Dialog {

    private int process = 0;
    private static long waitTime = 800;
    private TextView tvProcess;
    private Activity mContext;
    private ProgressDialog.ProgressHandler progressHandler;

    public ProgressDialog(Activity context) {
        super(context, R.style.picture_alert_dialog);
        this.mContext = context;
    }

    public final void setComplete() {
        if (tvProcess != null) {
            process = 100;
            tvProcess.setText(100 + "%");
        }
    }

    public void setLayout(boolean inWidthMatchParent, boolean inHeightMatchParent, int horizontalGravity) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 and -2 are the WindowManager.LayoutParams values for MATCH_PARENT and WRAP_CONTENT.
        lp.width = inWidthMatchParent ? -1 : -2;
        lp.height = inHeightMatchParent ? -1 : -2;
        lp.gravity = horizontalGravity;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Sets the layout, blocks outside-touch cancel, sizes the window to wrap its content and shows
     * it. Returns null if any step throws.
     */
    public Dialog initAndShow() {
        try {
            setContentView(R.layout.ptp_dialog_process);
            setCanceledOnTouchOutside(false);
            setLayout(false, false, 17);
            show();
            return this;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void dismiss() {
        setComplete();
        // Dismissing a dialog whose activity is finishing can throw, so that case is skipped.
        if (mContext != null && !mContext.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }
    }

    public static abstract class ProgressHandler extends Handler {
    }
}
