/*
 * Shows the permission-setting dialog layout through BaseDialog and closes it when its OK button
 * is tapped; prepare and initViews do nothing.
 */
package com.cydalin.camera;

import android.content.Context;

import app.camera.binding.PermissionSettingDialogBinding;

import com.cydalin.common.base.ui.BaseDialog;

public class CameraPermissionDialog extends BaseDialog {

    public CameraPermissionDialog(Context context) {
        super(context, null);
    }

    @Override
    public void initBinding() {
        binding = PermissionSettingDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void prepare() {

    }

    @Override
    public void initViews() {

    }

    /**
     * The cast relies on initBinding having already stored a PermissionSettingDialogBinding in
     * binding.
     */
    @Override
    public void initListeners() {
        ((PermissionSettingDialogBinding) binding).dialogBtnOk.setOnClickListener(view -> dismiss());
    }
}
