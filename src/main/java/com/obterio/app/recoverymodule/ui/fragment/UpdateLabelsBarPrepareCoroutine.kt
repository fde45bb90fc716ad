package com.obterio.app.recoverymodule.ui.fragment

import android.view.View
import com.obterio.app.recoverymodule.classify.ClassifyRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Only touches the views while the scope is still active and the view is still there.
internal fun BaseRecoveryFragment.updateLabelsBarPrepare(scope: CoroutineScope, view: View, rule: ClassifyRule) {
    // When cancelled or without a view, returns early and the progress stays shown.
    val isAlive = scope.isActive
    if(!isAlive || binding == null) {
        return
    }
    // Marks the tapped label selected, rebuilds the bar, then hides progress.
    view.isSelected = true
    callUpdateLabelsBar(rule)
    dismissProgressOf()
}
