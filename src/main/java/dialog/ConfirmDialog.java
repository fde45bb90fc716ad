/*
 * A base for confirmation dialogs built on the common dialog layout. Subclasses supply the title
 * and OK texts. The binding, window background and button listeners are fixed here, and the
 * confirm callback goes to the superclass.
 */
package dialog;

import android.content.Context;
import android.view.View;

import com.cydalin.common.base.ui.BaseDialog;

import app.dialog.ObjectCallback;
import app.ui.binding.DialogAppCommonBinding;

public abstract class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context, ObjectCallback confirm) {
        super(context, confirm);
    }

    @Override
    public void prepare() {

    }

    @Override
    public final int getWindowBgDrawableId() {
        // final, so every subclass shows the same background drawable.
        return com.cydalin.common.R.drawable.bg_dialog_style_margin_transparent_24dp;
    }

    @Override
    public void initBinding() {
        binding = DialogAppCommonBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initListeners() {
        // The binding is null until initBinding has run, and until then the buttons get no
        // listeners.
        if (binding != null) {
            ((DialogAppCommonBinding) binding).dialogBtnOk.setOnClickListener(v -> onConfirm());
            ((DialogAppCommonBinding) binding).dialogBtnCancel.setOnClickListener(v -> onCancel());
        }
    }

    @Override
    public void initViews() {
        if (binding != null) {
            ((DialogAppCommonBinding) binding).dialogTvTitle.setText(getTitleText());
            ((DialogAppCommonBinding) binding).dialogBtnOk.setText(getOkText());
        }
    }

    /**
     * Does nothing when called before initBinding, since there is no binding yet to hide the
     * button on.
     */
    public void hideCancelButton() {
        if (binding != null) {
            ((DialogAppCommonBinding) binding).dialogBtnCancel.setVisibility(View.GONE);
        }
    }

    public abstract String getTitleText();

    public abstract String getOkText();

}
