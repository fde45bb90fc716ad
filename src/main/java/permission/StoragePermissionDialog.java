package permission;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.cydalin.common.R;

/**
 * Tells why storage access is needed. Its button hands the click to the listener (which asks for
 * the permission) and closes the dialog.
 */
public class StoragePermissionDialog extends AppCompatDialog {

    private View.OnClickListener listener;

    public StoragePermissionDialog(Context context) {
        super(context);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_storage_permission);
        findViewById(R.id.btn_allow).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
