package com.cydalin.common.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts, shown on the main thread whichever thread asks. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        Context app = context == null ? ResourceUtil.getApplication() : context.getApplicationContext();
        if (app == null || text == null) return;
        ThreadUtils.runOnMainThread(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    public static void show(Context context, int resId) {
        show(context, ResourceUtil.getApplication().getText(resId));
    }

    public static void show(CharSequence text) {
        show(null, text);
    }

    public static void show(int resId) {
        show(null, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(CharSequence text) {
        show(null, text);
    }

    public static void showToast(int resId) {
        show(null, resId);
    }

    public static void showShort(CharSequence text) {
        show(null, text);
    }

    public static void showMessage(int resId) {
        show(null, resId);
    }

    public static void showError(CharSequence text) {
        show(null, text);
    }
}
