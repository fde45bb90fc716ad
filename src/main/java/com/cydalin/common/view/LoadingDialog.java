package com.cydalin.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.cydalin.common.R;

/** The modal spinner that the base activity shows while it waits (layout dialog_loading). */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
}
