/*
 * Writes the formatted found-files count into the scan loading view when that binding exists.
 */
package com.obterio.app.recoverymodule.ui.fragment

/**
 * 更新扫描结果总数文本
 */
internal fun BaseRecoveryFragment.showScanTotal(total: Int) {
    val tvScanTotal = scanLoadingBinding?.tvScanTotal
    tvScanTotal?.text = getFilesFoundText(total)
}
