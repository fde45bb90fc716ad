/*
 * Base for screens that list SecretDataBean items for selection and then delete or export the
 * selected ones. onCreate inflates the layout, runs the subclass hooks loadData and initViews,
 * then wires listeners. mSelectCount and mIsSelectAll hold the selection summary; toggleSelectAll
 * and updateSelectState keep them, and hasNoSelection gates both actions on the count. Delete and
 * export run on a ThreadUtils worker behind a loading dialog. Success in either ends in
 * notifyDeletedAndFinish, which refreshes the adapter, shows a toast view and finishes with
 * RESULT_OK after 1.5 s.
 */
package com.cydalin.telberel.ui.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.cydalin.camera.SecretUtil;
import com.cydalin.common.base.ui.activity.CommonBaseActivity;
import com.cydalin.common.base.ui.dialog.CommonBaseDialog;
import com.cydalin.common.bean.SecretDataBean;
import com.cydalin.common.util.AlbumUtil;
import com.cydalin.common.util.ThreadUtils;
import com.cydalin.common.util.ToastUtils;
import com.cydalin.common.util.NavigationBarUtils;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.dialog.TelbeRelDeleteDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sectioned.SectionedAdapter;
import app.telberel.binding.ActivityTelbeRelManageBinding;

public abstract class TelbeRelManageBaseActivity extends CommonBaseActivity {
    protected SectionedAdapter mDataAdapter;
    protected final List<SecretDataBean> mSpaceBeanList = new ArrayList<>();
    protected ActivityTelbeRelManageBinding binding;
    /**
     * Number of selected items; zero blocks delete and export through hasNoSelection.
     */
    private int mSelectCount = 0;
    protected boolean mIsSelectAll = false;

    private void onCloseClick(View view) {
        finish();
    }

    private void onSelectAllClick(View view) {
        toggleSelectAll();
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();
    }

    private void onDownloadClick(View view) {
        downloadSelected();
    }

    public void initViewBinding() {
        binding = ActivityTelbeRelManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapterStatusBarHeight(findViewById(R.id.status_bar)); // 顶部状态栏适配
        // The navigation bar spacer is sized only when the device has a navigation bar.
        if (NavigationBarUtils.INSTANCE.hasNavigationBar(this)) {
            adapterNavigationBarHeight(findViewById(R.id.navigation_bar));
        }
    }

    public abstract String getExportPath();

    public abstract void loadData();

    public void initListeners() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Side and bottom padding come from the system bar insets; top stays 0 because the
                // status bar view is sized separately.
                Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(inset.left, 0, inset.right, inset.bottom);
                return insets;
            }
        });
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvSelectAll.setOnClickListener(this::onSelectAllClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
        binding.btnDownload.setOnClickListener(this::onDownloadClick);
    }

    public abstract void initViews();

    /**
     * 选中删除
     */
    public void showDeleteDialog() {
        if (hasNoSelection()) {
            return;
        }
        
        new TelbeRelDeleteDialog(this, eventType -> onDeleteDialogEvent((CommonBaseDialog.EventType) eventType)).show();
    }

    public final void onDeleteDialogEvent(CommonBaseDialog.EventType eventType) {
        // Only OK starts deletion; other dialog events do nothing.
        if (eventType == CommonBaseDialog.EventType.OK) {
            showLoadingDialog();
            ThreadUtils.execute(()-> deleteSelectedFiles());
        }
    }

    public final void deleteSelectedFiles() {
        try {
            boolean isDelete = false;
            // The first item's kind chooses the video or photo removal path for the whole list.
            if (mSpaceBeanList.get(0).isVideo) {
                for (int i = 0; i < mSpaceBeanList.size(); i++) {
                    SecretDataBean secretDataBean = mSpaceBeanList.get(i);
                    if (secretDataBean.isSelect) {
                        File delFile = new File(secretDataBean.path);
                        // The delete result is only printed; the item is removed from SecretUtil
                        // and from the list either way.
                        System.out.println(delFile.delete());
                        SecretUtil.INSTANCE.removeVideoBean(secretDataBean);
                        mSpaceBeanList.remove(i);
                        // Removing at i shifts the next item into slot i, so i-- re-examines that
                        // slot. With [A selected, B selected, C], A is removed, B moves to index 0
                        // and is checked next.
                        i--;
                        isDelete = true;
                    }
                }
            } else {
                for (int i = 0; i < mSpaceBeanList.size(); i++) {
                    SecretDataBean secretDataBean = mSpaceBeanList.get(i);
                    if (secretDataBean.isSelect) {
                        File delFile = new File(secretDataBean.path);
                        System.out.println(delFile.delete());
                        SecretUtil.INSTANCE.removePhotoBean(secretDataBean);
                        mSpaceBeanList.remove(i);
                        i--;
                        isDelete = true;
                    }
                }
            }
            // Any deletion goes through the shared finish path; otherwise only the loading dialog
            // is dismissed.
            if (isDelete) {
                notifyDeletedAndFinish();
            } else {
                runOnUiThread(this::dismissLoadingDialog);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Dismisses the loading dialog on every outcome, including thrown errors.
            runOnUiThread(this::dismissLoadingDialog);
        }
    }

    /**
     * 导出选中
     */
    public void downloadSelected() {
        if (hasNoSelection()) {
            return;
        }
        showLoadingDialog();
        ThreadUtils.execute(()-> exportSelected());
    }

    public final void exportSelected() {
        try {
            // Export results arrive through onExportResult; a throw here is printed, and the
            // dialog is still dismissed.
            SecretUtil.INSTANCE.exportFiles(mSpaceBeanList, success -> onExportResult(success));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            runOnUiThread(this::dismissLoadingDialog);
        }
    }

    public static void onMediaScanned(String scanPath, Uri scanUri) {
        // After the media scan, the album source is reinitialised; the resulting flag is ignored.
        AlbumUtil.INSTANCE.initSrc(success -> onSrcInitialized((Boolean) success));
    }

    public static void onSrcInitialized(Boolean success) {}

    public final void onExportResult(Boolean success) {
        if (success) {
            String galleryPath = getExportPath();
            if (galleryPath != null) {
                // Scanning the export path makes the exported files visible to the media store
                // before the screen closes.
                MediaScannerConnection.scanFile(this, new String[]{galleryPath}, null, (path, uri) -> onMediaScanned(path, uri));
            }
            notifyDeletedAndFinish();
        } else {
            runOnUiThread(this::dismissLoadingDialog);
        }
    }

    /**
     * 通知刷新界面并结束当前页面
     */
    public final void notifyDeletedAndFinish() {
        // Skipped once the activity is finishing, so the screen is not updated or finished twice.
        if (isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dismissLoadingDialog();
                    mDataAdapter.notifyDataChanged();
                    binding.tvToast.setVisibility(View.VISIBLE);
                    // The toast view stays visible for 1500 ms; then the screen sets RESULT_OK and
                    // closes.
                    binding.btnDelete.postDelayed(this::finishWithResult, 1500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public final void finishWithResult() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // 未选择任何文件时提示
    public final boolean hasNoSelection() {
        if (mSelectCount == 0) {
            ToastUtils.show(getString(com.cydalin.common.R.string.you_have_not_selected_any_photos_or_videos));
            return true;
        }
        return false;
    }

    /**
     * 选中全部
     */
    public void toggleSelectAll() {
        try {
            // Flips between all and none: with 5 items, select-all sets the count to 5, and the
            // next tap sets it to 0.
            mIsSelectAll = !mIsSelectAll;
            if (mIsSelectAll) {
                binding.tvSelectAll.setText(com.cydalin.common.R.string.unselect_all);
                mSelectCount = mSpaceBeanList.size();
            } else {
                binding.tvSelectAll.setText(com.cydalin.common.R.string.select_all);
                mSelectCount = 0;
            }

            // Flags are written under the list's lock, which updateSelectState also takes.
            synchronized (mSpaceBeanList) {
                for (SecretDataBean spaceBean : mSpaceBeanList) {
                    spaceBean.isSelect = mIsSelectAll;
                }
            }
            binding.tvNum.setText("" + mSelectCount);
            // Subclasses are notified after the count and label change.
            updateSelectionCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSelectState() {
        mSelectCount = 0;
        synchronized (mSpaceBeanList) {
            // Starts true and is cleared by any unselected item, so an empty list counts as all
            // selected with a count of 0 and shows the unselect label.
            mIsSelectAll = true;
            for (SecretDataBean photoBean : mSpaceBeanList) {
                if (photoBean.isSelect) {
                    mSelectCount++;
                } else {
                    mIsSelectAll = false;
                }
            }
        }
        if (mIsSelectAll) {
            binding.tvSelectAll.setText(com.cydalin.common.R.string.unselect_all);
        } else {
            binding.tvSelectAll.setText(com.cydalin.common.R.string.select_all);
        }
        binding.tvNum.setText("" + mSelectCount);
    }

    @Override
    public void finish() {
        // Clears every item's selection flag before closing.
        for (SecretDataBean spaceBean : mSpaceBeanList) {
            spaceBean.isSelect = false;
        }
        
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public abstract void updateSelectionCount();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        adapterStatusBarHeight(findViewById(R.id.status_bar));
        super.onCreate(savedInstanceState);
        // The binding is inflated first because initListeners uses it; the subclass hooks loadData
        // and initViews run before listeners are attached.
        initViewBinding();
        loadData();
        initViews();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view binding; a UI runnable from notifyDeletedAndFinish that runs later
        // catches the resulting exception.
        binding = null;
    }
}
