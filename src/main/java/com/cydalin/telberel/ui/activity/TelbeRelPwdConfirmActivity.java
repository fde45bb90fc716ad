/*
 * Checks an existing PIN. When the fourth digit is entered, SecretUtil verifies the four digits,
 * and a match returns RESULT_OK; a mismatch shows the shared error, and back returns
 * RESULT_CANCELED.
 */
package com.cydalin.telberel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cydalin.camera.SecretUtil;
import com.cydalin.telberel.LastInputEditText;

public class TelbeRelPwdConfirmActivity extends TelbeRelPwdBaseActivity {

    public static void launch(Context context, int requestCode) {
        // The context is cast to Activity, so callers must pass an Activity for the result to be
        // delivered.
        Intent intent = new Intent(context, TelbeRelPwdConfirmActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void submitPassword() {
        mPwd1 = getInputPassword();
        // An entry shorter or longer than four is dropped quietly and nothing is verified.
        if (mPwd1.length() != 4) {
            mPwd1 = "";
            return;
        }

        if (SecretUtil.INSTANCE.verifyPassword(mPwd1)) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showMatchFailed();
        }
    }

    @Override
    public void onCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDigitInput(LastInputEditText editText, int position, String input) {
        int length = input.length();
        // A box that already held a digit now holds two; only the character after the first is
        // kept, e.g. "57" becomes "7". That setText fires the watcher again with length 1, which
        // then advances focus.
        if (length == 2) {
            editText.setText(input.substring(1));
        }
        if (length == 1) {
            if (position == 0 || position == 1 || position == 2) {
                mEtList.get(position + 1).requestFocus();
            } else if (position == 3) {
                submitPassword();
            }
        }
    }
}
