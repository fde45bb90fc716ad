/*
 * Main-thread follow-up to initSelectAll that refreshes the list, flips the flag, relabels the
 * button and notifies the listener.
 */
package com.obterio.app.recoverymodule.ui.fragment

import com.cydalin.common.R
import databinding.FragmentRecoveryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 更新文件选中状态
 */
internal fun BaseRecoveryFragment.refreshSelection(scope: CoroutineScope) {
    if (!scope.isActive) return

    try {
        mAdapter?.notifyDataSetChanged()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // The flag flips only here, after the model was given !isSelectAll, so both agree. For
    // example, false becomes true and the label then offers unselect all.
    isSelectAll = !this.isSelectAll
    val selectText = if (this.isSelectAll) {
        R.string.unselect_all
    } else {
        R.string.select_all
    }
    (fragmentRecoveryLoadingBinding as FragmentRecoveryBinding?)?.tvSelectAll?.setText(selectText)
    mListener?.onChanged()
    selectingOf = false
}
