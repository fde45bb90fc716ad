/*
 * Stores the new total, updates the empty view, reloads adapter items with the select-all state,
 * and hides the labels bar.
 */
package com.obterio.app.recoverymodule.ui.fragment

import android.view.View
import databinding.FragmentRecoveryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 更新标签并刷新全选状态
 */
internal fun BaseRecoveryFragment.updateLabelsBar(scope: CoroutineScope, total: Int, isAll: Boolean?) {
    if (!scope.isActive || fragmentRecoveryLoadingBinding == null) return

    mTotal = total
    updateEmptyState(total)

    if (mAdapter != null) {
        mAdapter!!.refreshItems()
        setSelectAllState(isAll!!)
    }

    (fragmentRecoveryLoadingBinding!! as FragmentRecoveryBinding).llLabels.visibility = View.INVISIBLE
}
