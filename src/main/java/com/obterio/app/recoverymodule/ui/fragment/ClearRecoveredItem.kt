/*
 * Drops the count by one, updates the empty view, reloads adapter items and sets the select-all
 * state.
 */
package com.obterio.app.recoverymodule.ui.fragment

/**
 * 清除恢复项并刷新全选状态
 */
internal fun BaseRecoveryFragment.clearRecoveredItem(isAll: Boolean?) {
    if (mBaseRecoveryModel != null && mAdapter != null) {
        mTotal--
        updateEmptyState(mTotal)
        mAdapter!!.refreshItems()
        setSelectAllState(isAll!!)
    }
}
