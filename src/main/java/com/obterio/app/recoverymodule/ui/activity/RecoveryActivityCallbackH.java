/*
 * Search listener that hands each result, a string key and five lists, to
 * RecoveryActivity.deliverSearchResultH together with the map given at construction; on finish it
 * passes itself to SearchCallbackHelper.notifyCallback.
 */
package com.obterio.app.recoverymodule.ui.activity;

import app.androidstorage.FileSearchListener;
import app.androidstorage.SearchCallbackHelper;

import java.util.List;
import java.util.Map;

public final class RecoveryActivityCallbackH implements FileSearchListener {
    public final Map resultMap;

  public RecoveryActivityCallbackH(Map resultMap) {
        this.resultMap = resultMap;
  }

    @Override
    public void onFinish() {
        SearchCallbackHelper.notifyCallback(this);
    }

    @Override
    public final void onResult(
        String s, List list, List list2, List list3, List list4, List list5
    ) {
        RecoveryActivity.deliverSearchResultH(resultMap, s, list, list2, list3, list4, list5);
    }
}
