/*
 * A dialog built and shown from within its own constructor. The constructor runs initIfNeeded,
 * which calls init: initBinding, setContentView with the binding root, window setup, view
 * initialization through ViewInitializer, and then show. Window setup makes the dialog
 * non-cancelable, centres it at full screen width, and places the background drawable on either
 * the window or the content root. Confirm and cancel dismiss the dialog first and then pass an
 * event to the callback. Because init runs inside the base constructor, subclass fields and
 * constructor bodies have not run yet when initBinding is called.
 */
package com.cydalin.common.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBinding;

import com.cydalin.common.R;
import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.util.ResourceUtil;

import app.dialog.ObjectCallback;

import app.ui.init.ViewInitializable;
import app.ui.init.ViewInitializer;

/*
 *    弹窗基类：子类提供binding，构造时完成初始化并显示。
 * */
public abstract class BaseDialog extends AppCompatDialog implements ViewInitializable {
    protected final Context mContext;
    protected final ObjectCallback mCallbackListener;
    protected ViewBinding binding;
    /**
     * When false, show() does not display the dialog; it clears the binding instead.
     */
    protected boolean isShow = true;

    public BaseDialog(Context context) {
        this(context, null);
    }

    public BaseDialog(Context context, int theme, ObjectCallback callbackListener) {
        super(context, theme);
        this.mContext = context;
        if (callbackListener != null) {
            mCallbackListener = callbackListener;
        } else {
            // Without a caller callback, events go to the static handleEvent, which ignores them
            // here.
            mCallbackListener = v -> handleEvent((DialogEvent) v);
        }
        // Runs before any subclass constructor body, so overrides of shouldSkipInit and
        // initBinding must not rely on subclass fields.
        initIfNeeded();
    }
    public BaseDialog(Context context, ObjectCallback callbackListener) {
        this(context, 0, callbackListener);
    }


    public abstract void  initBinding();

    @Override
    public boolean isDataReady() {
        return binding != null;
    }

    public void onCancel() {
        dismiss(); // 关闭弹窗
        // The callback fires after dismiss, with CANCEL unless getCancelEvent is overridden.
        mCallbackListener.onValue(getCancelEvent());
    }

    public int getWindowBgDrawableId(){
        return R.drawable.bg_dialog_style_margin_white;
    }

    public boolean isWindowBg(){
        return true;
    }

    public void onConfirm() {
        dismiss(); // 关闭弹窗
        // Same order as cancel, but the event is OK unless getOkEvent is overridden.
        mCallbackListener.onValue(getOkEvent());
    }

    public DialogEvent getCancelEvent() {
        return DialogEvent.CANCEL;
    }
    public DialogEvent getOkEvent() {
        return DialogEvent.OK;
    }

    public String getStringRes(int stringId) {
        return ResourceUtil.getString(stringId);
    }

    public static void handleEvent(DialogEvent value) {

    }

    public final void initWindow() {

        setCancelable(false); // 弹窗不可取消
        setDialogLocation();


    }

    public void bindEvents() {
        ViewInitializer.initialize(this);
    }


    @Override
    public void onDetachedFromWindow() {
        binding = null;
        super.onDetachedFromWindow();
    }

    public boolean shouldSkipInit() {
        return false;
    }

    public void init() {
        initBinding();
        // initBinding must have assigned binding, or this throws a NullPointerException.
        setContentView(binding.getRoot()); // 设置弹窗内容
        initWindow();
        bindEvents();
        // Showing comes last, so the window is already sized and the views are bound when the
        // dialog appears.
        show();
    }

    public final void initIfNeeded() {
        if (shouldSkipInit()) return;
        init();
    }


    public void setDialogBackground(Window window) {
        int res = getWindowBgDrawableId();
        // True puts the drawable on the window; false puts it on the content root and keeps the
        // white decor view behind it.
        if (!isWindowBg())
            binding.getRoot().setBackgroundResource(res);
        else
            window.setBackgroundDrawableResource(res);

    }

    public void setDialogLocation() {
        // 获取对话框的Window
        Window window = getWindow();
        if (window == null) return;

        // The decor view is cleared and painted white first, so the background drawable applied
        // next is set on top of it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);

        setDialogBackground(window);

        // 获取Window的布局参数
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // 在布局参数中设置重力属性为居中
        layoutParams.gravity = Gravity.CENTER;

        // 宽度铺满屏幕
        layoutParams.width = getContext(). getResources().getDisplayMetrics().widthPixels;

        // Only the width is forced; the height follows the content.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 将修改后的布局参数应用到Window上
        window.setAttributes(layoutParams);

    }

    @Override
    public void show() {
        // Any exception from showing is swallowed, so a failed show leaves the dialog hidden
        // without an error.
        try {
            if (isShow) {
                 super.show();
            } else {
                // Called directly to drop the binding, because the dialog is never attached in
                // this case.
                onDetachedFromWindow();
            }
        }catch (Exception e){

        }
    }
}
