package popup;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydalin.common.base.ui.popup.BasePopupWindow;
import com.cydalin.pre2recoveryimpl.bean.HistoryType;
import com.cydalin.pre2recoveryimpl.ui.adapter.HistoryTypePopupAdapter;

import app.binding.RecoveryHistoryPopupBinding;
import app.dialog.ObjectCallback;

/**
 * Type filter of the recovery history: one row per HistoryType, the current one highlighted.
 * Shows itself at the bottom of the screen on creation; a tap closes it and reports the type.
 */
public class HistoryFilterPopup extends BasePopupWindow {
    private ObjectCallback<HistoryType> callback;
    private HistoryType currentType;

    public HistoryFilterPopup(Activity activity, View anchor, ObjectCallback<HistoryType> callback, HistoryType currentType) {
        super(activity, anchor);
        this.callback = callback;
        this.currentType = currentType;
        // The fields above are set only after the base constructor, so the popup is filled and
        // shown from here.
        setupAndShow();
    }

    private RecoveryHistoryPopupBinding popupBinding() {
        return (RecoveryHistoryPopupBinding) binding;
    }

    @Override
    public void initContentView() {
        binding = RecoveryHistoryPopupBinding.inflate(getInflater());
    }

    @Override
    public int getContentHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void prepare() {
        popupBinding().rvHistory.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * True: the base constructor must not show the popup before callback and type are set.
     */
    @Override
    public boolean isDataReady() {
        return true;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        popupBinding().rvHistory.setAdapter(new HistoryTypePopupAdapter(this::onTypeChosen, currentType));
    }

    private void onTypeChosen(Object type) {
        dismiss();
        callback.onValue((HistoryType) type);
    }
}
