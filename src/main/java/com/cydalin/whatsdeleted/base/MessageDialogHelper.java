/*
 * Shows a custom long toast built from the app's layout and posts it to the main thread through a
 * Handler on the application's main looper. A static isShowing flag and a counter throttle
 * repeats: while a toast is marked as showing, up to four further requests are dropped. The flag
 * is cleared about four seconds after a toast appears. The single instance comes from the nested
 * ToastHolder.
 */
package com.cydalin.whatsdeleted.base;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.whatsdeleted.R;

public class MessageDialogHelper {
    private static Boolean isShowing = false;
    private static int limitTime = 0;

    public static void resetShowing(){
        isShowing = false;
    }

    public static synchronized MessageDialogHelper getInstance() {
        return ToastHolder.getInstance6();
    }

    /**
     * 提示文字
     */
    public void showToast(final Context context, final String content) {
        try {
            final Context application = AppModuleApplication.sApplication;
            if (application == null) {
                return;
            }
            createHandler(application).post(new Runnable() {
                public void run() {
                    showToastInternal(content, application);
                }
            });
        } catch (Throwable e) {
            ThrowableUtils.throwIfDebug(e);
        }
    }

    /**
     * Each call builds a new Handler bound to the main looper of the given context.
     */
    public Handler createHandler(Context context) {
        return new Handler(context.getMainLooper());
    }

    /**
     * The holder's static field is created when the holder class is first loaded, which happens on
     * the first getInstance call.
     */
    public abstract static class ToastHolder {
        private static final MessageDialogHelper INSTANCE = new MessageDialogHelper();

        public static MessageDialogHelper getInstance6() {
            return INSTANCE;
        }
    }

    /**
     * Trace: the first call shows a toast and sets isShowing; calls two to five within four
     * seconds only raise limitTime to 1, 2, 3 and 4 and return; the sixth sees limitTime 4, resets
     * it to 0 and shows again.
     */
    public final void showToastInternal(String content, Context context) {
        try {
            //如果正在打开，则不在打开
            if (isShowing && limitTime < 4) {
                //主要用来控制，避免频繁弹出
                limitTime++;
                return;
            }
            //加载自定义布局
            limitTime = 0;
            isShowing = true;
            LayoutInflater inflater = (LayoutInflater) ScreenInfo.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.wutsapper_toast,
                    null);
            TextView textView = layout.findViewById(R.id.tv_toast);
            textView.setText(content);
            Toast toast = new Toast(ScreenInfo.getContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
            if (createHandler(context) != null) {
                //约4秒后重置显示状态
                createHandler(context).postDelayed(() -> resetShowing(), 4000);
            }else{
                isShowing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
