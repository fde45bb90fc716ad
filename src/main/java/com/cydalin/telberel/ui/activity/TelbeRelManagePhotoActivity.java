/*
 * Photo version of the management screen. loadData fills the inherited bean list from SecretUtil's
 * photo values, sorts it, and wraps it in a photo adapter whose selection callback goes to
 * updateSelectState. initViews then attaches that adapter to a sticky-header grid, so it relies on
 * loadData having run first.
 */
package com.cydalin.telberel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.cydalin.camera.SecretUtil;
import com.cydalin.common.util.DisplayUtils;
import com.cydalin.telberel.ui.adapter.TelbeRelManagePhotoAdapter;
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager;

import java.util.Collections;

/**
 * Lists hidden photos for management. The export target is DCIM/Photos, where SecretUtil copies
 * them, and the grid has four columns.
 */
public class TelbeRelManagePhotoActivity extends TelbeRelManageBaseActivity {
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TelbeRelManagePhotoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getExportPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Photos";
    }

    @Override
    public void loadData() {
        mSpaceBeanList.clear();
        mSpaceBeanList.addAll(SecretUtil.INSTANCE.getPhotoValues());
        // Sorting uses the beans' natural ordering; the video screen skips this step and keeps
        // SecretUtil's order.
        Collections.sort(mSpaceBeanList);
        // A fresh adapter is built on every load over the same shared list, so a reload replaces
        // the adapter instead of mutating the old one.
        mDataAdapter = new TelbeRelManagePhotoAdapter(this, mSpaceBeanList, false,
            this::updateSelectState);
    }

    @Override
    public void initViews() {
        binding.rvList.setAdapter(mDataAdapter);
        int dp8 = DisplayUtils.dp2px(this, 8.0F);
        // The 8dp gaps are converted with dp2px first, so the layout manager gets pixel values for
        // both spacings.
        StickyHeaderGridLayoutManager layoutManager = new StickyHeaderGridLayoutManager(4, dp8, dp8);
        layoutManager.setHeaderBottomOverlapMargin(1);
        binding.rvList.setLayoutManager(layoutManager);
    }

    @Override
    public void updateSelectionCount() {
        // The count is not tracked here; the adapter is told to redraw and reflects the current
        // selection itself.
        mDataAdapter.notifyDataChanged();
    }
}
