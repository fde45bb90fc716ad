/*
 * Sets a new PIN in two passes over the same four boxes. The first submit stores the entry in
 * mPwd1 and asks for confirmation; the second stores mPwd2 and, on a match, saves with
 * SecretUtil.modifyPassword and swaps to the success panel. Back from the confirm step refills the
 * boxes with the first PIN and returns to entry.
 */
package com.cydalin.telberel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cydalin.camera.SecretUtil;
import com.cydalin.common.R;
import com.cydalin.common.util.StringFormatHelper;
import com.cydalin.telberel.LastInputEditText;

import java.util.Objects;

public class TelbeRelPwdSettingActivity extends TelbeRelPwdBaseActivity {
    private String mPwd2 = "";
    /**
     * Set while showConfirmStep refills the boxes, so the submit triggered by filling the fourth
     * box is swallowed once.
     */
    private boolean isRecoveryPwd1;

    public static void launch(Context context, int requestCode) {
        Intent intent = new Intent(context, TelbeRelPwdSettingActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void submitPassword() {
        if (isRecoveryPwd1) {
            isRecoveryPwd1 = false;
            return;
        }
        if (mPwd1.length() == 0) {
            mPwd1 = getInputPassword();
            if (mPwd1.length() != 4) {
                mPwd1 = "";
                return;
            }

            // Clearing fires each watcher with empty text, and onDigitInput ignores length 0, so
            // nothing is submitted.
            clearInputs();
            binding.etPwd1.requestFocus();
            binding.tvPin.setText(getString(R.string.please_confirm_pin));
        } else {
            mPwd2 = getInputPassword();
            if (mPwd2.length() != 4) {
                mPwd2 = "";
                return;
            }
            if (mPwd1.equals(mPwd2)) {
                try {
                    SecretUtil.INSTANCE.modifyPassword(mPwd1);
                    StringFormatHelper.hideKeyboard(TelbeRelPwdSettingActivity.this,
                        binding.etPwd4);
                    binding.clPwd.setVisibility(View.GONE);
                    binding.clSuccess.setVisibility(View.VISIBLE);
                } catch (Throwable error) {
                    // Only a failure carrying this exact message shows the setting error; any
                    // other failure is just printed, and the screen stays on the confirm step.
                    if (Objects.equals(error.getMessage(), "0x56921478")) {
                        showError(R.string.Password_setting_error);
                    }
                    error.printStackTrace();
                }
            } else {
                showMatchFailed();
            }
        }
    }

    @Override
    public void onCancel() {
        if (binding.clSuccess.getVisibility() == View.VISIBLE) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // A four-digit mPwd1 means the user is on the confirm step, so back steps back instead
            // of leaving.
            if (mPwd1.length() == 4) {
                mPwd2 = "";
                showConfirmStep();
                binding.tvPin.setText(getString(R.string.please_enter_pin));
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    public final void showConfirmStep() {
        // For mPwd1 "1234" the boxes get 1, 2, 3 and 4. Each digit advances focus, and the last
        // one calls submitPassword, which isRecoveryPwd1 absorbs. mPwd1 is then cleared, so the
        // next submit counts as a first entry again.
        final char[] cs = mPwd1.toCharArray();
        isRecoveryPwd1 = true;
        for (int i = 0; i < cs.length; i++) {
            final String str = cs[i] + "";
            mEtList.get(i).setText(str);
        }
        mPwd1 = "";
    }

    private void clearInputs() {
        for (LastInputEditText editText : mEtList) {
            editText.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike onCancel, system back closes from either step. RESULT_OK is set only once the
        // success panel is showing.
        if (binding.clSuccess.getVisibility() == View.VISIBLE) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onDigitInput(LastInputEditText editText, int position, String input) {
        int length = input.length();
        if (length == 2) {
            // Same one-digit-per-box rule as the confirm screen: the character after the first is
            // kept, and the watcher fires again with length 1.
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
