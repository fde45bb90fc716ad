/*
 * Runs on the main thread after clearRecoveredItem: drops the recovered total by one, then
 * refreshes the empty layout, list and select-all state.
 */
package com.obterio.app.recoverymodule.ui.fragment

internal fun RecoveryPhotoFragment.clearRecoveredItemUi(selectIsAll: Boolean?) {
    if (RecoveryPhotoFragment.sRecoveryPhotoModel == null || adapter == null) {
        return
    }

    mRecoverTotalCount--
    refreshEmptyLayout(mRecoverTotalCount)
    adapter!!.refreshData()
    setSelectAllState(selectIsAll!!)
}
