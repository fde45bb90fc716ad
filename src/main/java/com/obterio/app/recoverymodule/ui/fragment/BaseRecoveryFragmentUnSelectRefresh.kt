/*
 * Refreshes the whole adapter, but only while the given scope is still active.
 */
package com.obterio.app.recoverymodule.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 通知适配器数据变化（带协程取消校验）
 */
internal fun BaseRecoveryFragment.notifyAdapterIfActive(scope: CoroutineScope) {
    if (scope.isActive) {
        mAdapter?.notifyDataSetChanged()
    }
}
