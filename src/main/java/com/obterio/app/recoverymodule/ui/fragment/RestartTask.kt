/*
 * Marks the scan as a restart and starts it again when the binding exists and the scope is active.
 */
package com.obterio.app.recoverymodule.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 重启扫描任务
 */
internal fun BaseRecoveryFragment.restartTask(scope: CoroutineScope) {
    if (fragmentRecoveryLoadingBinding == null || !scope.isActive) return

    mIsRestart = true
    callStartScanTask()
}
