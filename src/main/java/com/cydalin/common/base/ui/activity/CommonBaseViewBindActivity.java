/*
 * Completes the activity setup in onCreate: secure flag, binding, content view, context field,
 * status bar adaptation, and then initComponents unless shouldSkipInit returns true.
 */
package com.cydalin.common.base.ui.activity;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.cydalin.common.R;

public abstract class CommonBaseViewBindActivity<VB extends ViewBinding> extends BaseViewBindActivity<VB> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is added before any content is set, so the first frame is already protected.
        applySecureFlag();
        initBinding();


        // initBinding must have assigned binding before this line.
        setContentView(binding.getRoot());
        mContext = this;
        initStatusBar(R.id.status_bar, R.id.navigation_bar);
        if (!shouldSkipInit()) {

            initComponents();


        }


    }




}
