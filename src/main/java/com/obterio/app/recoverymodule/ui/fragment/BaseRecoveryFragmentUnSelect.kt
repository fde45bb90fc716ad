/*
 * Deselects all items in the model on the calling coroutine, then refreshes the list on Main.
 */
package com.obterio.app.recoverymodule.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 取消所有选中项
 */
internal suspend fun BaseRecoveryFragment.unSelect(scope: CoroutineScope) {
    if (!scope.isActive || fragmentRecoveryLoadingBinding == null) return

    mBaseRecoveryModel?.deselectAll()

    // Adapter notification has to run on the main thread.
    withContext(Dispatchers.Main) {
        notifyAdapterIfActive(this)
    }
}
