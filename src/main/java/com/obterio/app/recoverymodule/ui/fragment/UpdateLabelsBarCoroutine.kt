package com.obterio.app.recoverymodule.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

// Rebuilds the show map from the classified map in the background, then refreshes the labels bar on the main thread.
internal suspend fun BaseRecoveryFragment.updateLabelsBar(scope: CoroutineScope){
    // Does nothing once the scope is cancelled or the view is gone.
    val isAlive = scope.isActive
    if(!isAlive || binding == null) {
        return
    }
    val classifyMap = mBaseRecoveryModel!!.classifyShowMap

    // New concurrent map, so later changes to classifyShowMap don't alter it; the DateGroup values
    // are the same objects. Null keys or values throw here.
    val showMap = ConcurrentHashMap(classifyMap)
    mBaseRecoveryModel!!.setShowMap(showMap)
    this.adapter!!.updateMap(showMap)
    val showCount = mBaseRecoveryModel!!.showCount
    val selectIsAll = mBaseRecoveryModel?.refreshSelectedAll()
    withContext(Dispatchers.Main) {
        updateLabelsBarUi(showCount, selectIsAll)
    }
}
