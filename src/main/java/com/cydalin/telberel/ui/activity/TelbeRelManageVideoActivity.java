/*
 * Video version of the management screen. loadData fills the inherited list from SecretUtil's
 * video values and builds a video adapter that reports selection changes to updateSelectState.
 * initViews attaches that adapter to a single-column sticky-header list, so it depends on loadData
 * having run first.
 */
package com.cydalin.telberel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.cydalin.camera.SecretUtil;
import com.cydalin.common.util.DisplayUtils;
import com.cydalin.telberel.ui.adapter.TelbeRelVideoAdapter;
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager;

/**
 * Lists hidden videos for management, one full-width row per item, exporting to DCIM/Videos,
 * where SecretUtil copies them.
 */
public class TelbeRelManageVideoActivity extends TelbeRelManageBaseActivity {
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TelbeRelManageVideoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getExportPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Videos";
    }

    @Override
    public void loadData() {
        mSpaceBeanList.clear();
        // No sort here, so rows follow the order SecretUtil returns, unlike the photo grid.
        mSpaceBeanList.addAll(SecretUtil.INSTANCE.getVideoValues());
        mDataAdapter = new TelbeRelVideoAdapter(this, mSpaceBeanList, false,
            this::updateSelectState);
    }

    @Override
    public void initViews() {
        binding.rvList.setAdapter(mDataAdapter);
        int dp8 = DisplayUtils.dp2px(this, 8.0F);
        // One column makes each video a full-width row, and the spacing matches the photo grid's
        // 8dp.
        StickyHeaderGridLayoutManager layoutManager = new StickyHeaderGridLayoutManager(1, dp8,
            dp8);
        layoutManager.setHeaderBottomOverlapMargin(1);
        binding.rvList.setLayoutManager(layoutManager);
    }

    @Override
    public void updateSelectionCount() {
        // The selection count is refreshed by redrawing the adapter, not by a counter kept here.
        mDataAdapter.notifyDataChanged();
    }
}
