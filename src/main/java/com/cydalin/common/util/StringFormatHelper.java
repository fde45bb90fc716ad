package com.cydalin.common.util;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** The soft keyboard for text input: show, hide, whether it is up, and the cursor at the end. */
public final class StringFormatHelper {
    private StringFormatHelper() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True while an editor holds the keyboard. */
    public static boolean isKeyboardVisible(Context context) {
        InputMethodManager imm = imm(context);
        return imm != null && imm.isAcceptingText();
    }

    public static void moveCursorToEnd(EditText editText) {
        if (editText == null) return;
        Editable text = editText.getText();
        editText.setSelection(text == null ? 0 : text.length());
    }
}
