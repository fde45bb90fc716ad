package com.obterio.app.recoverymodule.ui.fragment

import app.scan.ScanFileValue
import com.obterio.app.recoverymodule.bean.SelectFileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Removes the recovered photo from the model in the background, then updates the list on the main thread.
internal suspend fun RecoveryPhotoFragment.clearRecoveredItem( photo: ScanFileValue, curPhoto: SelectFileInfo) {
    // Removes from the fragment's own model; the adapter below reads mBaseRecoveryModel's show
    // map.
    mBaseRecoveryModel!!.removeFile(photo, curPhoto)
    adapter?.updateMap(mBaseRecoveryModel!!.showMap)
    // Computed off the main thread and handed to the UI step.
    val selectIsAll =  mBaseRecoveryModel?.refreshSelectedAll()
    withContext(Dispatchers.Main) {
        clearRecoveredItemUi(selectIsAll)
    }
}
