/*
 * Applies a new total to the empty view, reloads adapter items and sets the select-all state.
 * Unlike clearRecoveredItem, it leaves mTotal unchanged.
 */
package com.obterio.app.recoverymodule.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 更新数据并恢复全选状态
 */
internal fun BaseRecoveryFragment.clearSelectData(scope: CoroutineScope, total: Int, isAll: Boolean?) {
    if (mBaseRecoveryModel == null || mAdapter == null) return
    if (!scope.isActive) return

    updateEmptyState(total)
    mAdapter?.refreshItems()
    setSelectAllState(isAll!!)
}
