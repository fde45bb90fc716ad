package popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.common.R;
import com.cydalin.common.base.ui.popup.BasePopupWindow;
import com.cydalin.common.util.ResourceUtil;
import com.cydalin.whatsdeleted.base.MessageDialogHelper;
import com.cydalin.whatsdeleted.view.AppsSelectView;

import app.databinding.PopAppsSelectBinding;
import com.cydalin.common.base.DialogEvent;
import app.dialog.ObjectCallback;

/**
 * Bottom popup of the Messages tab's "+" button: the same app picker as AppsSelectFragment. Done
 * writes the checks into AppsSelectHelper and reports DialogEvent.OK; the caller then saves them
 * to apps_tab_entity. Done with no app checked keeps the popup open and says so.
 */
public class AppsSelectPopup extends BasePopupWindow implements AppsSelectView.SelectAppsListener {

    private final ObjectCallback<Object> callback;

    /**
     * Running total of checked apps (no initializer: the super constructor already fills it).
     */
    private int alreadySelect;

    public AppsSelectPopup(Activity context, View parentView, ObjectCallback<Object> callback) {
        super(context, parentView);
        this.callback = callback;
    }

    private PopAppsSelectBinding getBinding() {
        return (PopAppsSelectBinding) binding;
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initContentView() {
        binding = PopAppsSelectBinding.inflate(getInflater());
    }

    @Override
    public void prepare() {
    }

    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    public void initListeners() {
        getBinding().selectView.setSelectAppsEvent(this);
        getBinding().btnDone.setOnClickListener(v -> onDone());
    }

    @Override
    public void initViews() {
        getBinding().selectView.setAppsSearchSource("Icon");
    }

    private void onDone() {
        if (binding == null) {
            return;
        }
        if (alreadySelect > 0) {
            getBinding().selectView.selectAllApps(true);
            getBinding().selectView.setSelectAppsEvent(null);
            dismiss();
            if (callback != null) {
                callback.onValue(DialogEvent.OK);
            }
        } else {
            MessageDialogHelper.getInstance().showToast(context, ResourceUtil.getString(R.string.apps_un_sel_apps));
        }
    }

    @Override
    public void onSelectCountUpdated(int count) {
        alreadySelect = count;
        onSelectCountChanged(0);
    }

    @Override
    public void onSelectCountChanged(int count) {
        alreadySelect += count;
        if (binding != null) {
            getBinding().tvAppsNum.setText(getBinding().selectView.getAppCountTitle(alreadySelect));
        }
    }
}
