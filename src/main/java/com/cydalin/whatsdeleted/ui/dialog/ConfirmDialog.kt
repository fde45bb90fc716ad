/*
 * Confirmation dialog that inflates the remove-keywords layout and sends its OK and Cancel buttons
 * to the inherited onConfirm and onCancel handlers. Its other setup hooks are empty.
 */
package com.cydalin.whatsdeleted.ui.dialog

import android.content.Context
import app.dialog.ObjectCallback
import com.cydalin.common.base.DialogEvent
import com.cydalin.common.R
import com.cydalin.common.base.ui.BaseDialog
import app.databinding.DialogRemoveKeywordsBinding

class ConfirmDialog(context: Context, callback: ObjectCallback<DialogEvent>?) : BaseDialog(context, callback) {

    override fun getWindowBgDrawableId(): Int {
        return R.drawable.bg_dialog_white_16dp_margin_16dp
    }

    override fun prepare() {
    }

    override fun initBinding() {
        binding = DialogRemoveKeywordsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
    }

    /**
     * The binding field holds a general type, so each use casts it back. If binding is null,
     * neither button gets a listener.
     */
    override fun initListeners() {
        (binding as DialogRemoveKeywordsBinding?)?.dialogBtnOk?.setOnClickListener { onConfirm() }
        (binding as DialogRemoveKeywordsBinding?)?.dialogBtnCancel?.setOnClickListener { onCancel() }
    }
}
