package dialog;

import android.content.Context;

import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.BaseDialog;

import app.dialog.ObjectCallback;
import app.telberel.binding.TelbeRelAddDialogBinding;

/**
 * Asks where new secret files come from: the gallery (DialogEvent.ALBUM) or the camera
 * (DialogEvent.CAMERA). Shown on construction; the choice closes it and goes to the callback.
 */
public class SecretDialog extends BaseDialog {

    public SecretDialog(Context context, ObjectCallback callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initBinding() {
        binding = TelbeRelAddDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void prepare() {
    }

    @Override
    public boolean isDataReady() {
        return true;
    }

    @Override
    public void initViews() {
        // A chooser: back or a touch outside closes it without a choice.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initListeners() {
        TelbeRelAddDialogBinding addBinding = (TelbeRelAddDialogBinding) binding;
        addBinding.llAlbum.setOnClickListener(view -> choose(DialogEvent.ALBUM));
        addBinding.llCamera.setOnClickListener(view -> choose(DialogEvent.CAMERA));
    }

    private void choose(DialogEvent event) {
        dismiss();
        mCallbackListener.onValue(event);
    }
}
