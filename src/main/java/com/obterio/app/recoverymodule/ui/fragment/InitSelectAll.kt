/*
 * Sets every item's selection to the opposite of isSelectAll, then updates the list and label on
 * Main.
 */
package com.obterio.app.recoverymodule.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理全选/取消全选操作
 */
internal suspend fun BaseRecoveryFragment.initSelectAll() {
    mBaseRecoveryModel!!.selectAll2(!isSelectAll)
    withContext(Dispatchers.Main) {
        refreshSelection(this)
    }
}
