/*
 * Search listener that hands each result, a string key and five lists, to
 * RecoveryActivity.deliverSearchResultI with its stored map; on finish it passes itself to
 * SearchCallbackHelper.notifyCallback.
 */
package com.obterio.app.recoverymodule.ui.activity;

import app.androidstorage.FileSearchListener;
import app.androidstorage.SearchCallbackHelper;

import java.util.List;
import java.util.Map;

public final class RecoveryActivityCallbackI implements FileSearchListener {
    public final Map resultMap;

    public RecoveryActivityCallbackI(Map resultMap) {
        this.resultMap = resultMap;
    }

    @Override
        public void onFinish() {
        SearchCallbackHelper.notifyCallback(this);
    }

    @Override
        public final void onResult(String type, List a, List b, List c, List d, List e) {
        RecoveryActivity.deliverSearchResultI(resultMap, type, a, b, c, d, e);
    }
}
