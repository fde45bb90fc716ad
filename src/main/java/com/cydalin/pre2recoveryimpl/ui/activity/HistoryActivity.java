/*
 * Lists recovered files grouped under headers read from RecoverHistoryDatabase, and lets the user
 * filter them by type and open an entry. initViews builds the adapter through initVariables,
 * attaches it and shows the full map. The filter popup calls back into loadHistoryByType, which
 * rebuilds the map for the chosen type and passes it to updateHistoryList. Tapping an item runs
 * openHistoryItem: photo, video and audio entries fill the shared HistoryPreviewConfig before
 * their preview screen is launched, and any other type opens in an external app.
 */
package com.cydalin.pre2recoveryimpl.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.cydalin.common.R;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.whatsdeleted.utils.FileIntentFactory;
import com.cydalin.common.util.ToastUtils;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.pre2recoveryimpl.bean.HistoryType;
import com.cydalin.pre2recoveryimpl.preview.HistoryPreviewConfig;
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase;
import com.cydalin.pre2recoveryimpl.ui.adapter.RecoveryHistoryAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.binding.ActivityHistoryBinding;
import app.recover.db.RecoverHistoryEntity;
import history.HistoryPreviewArgs;
import popup.HistoryFilterPopup;
import rating.RateDialogHelper;

public class HistoryActivity extends CommonBaseViewBindActivity<ActivityHistoryBinding> {

    /**
     * Entry source taken from the start intent; a non-empty value also triggers the rate dialog.
     */
    private String openSource = "";
    private RecoveryHistoryAdapter mAdapter;
    /**
     * Filter currently applied; it starts as All and is passed to the filter popup each time the
     * popup is opened.
     */
    private HistoryType mType;

    private void onBackClick(View v) {
        finish();
    }

    private void onFilterClick(View v) {
        showFilterDialog();
    }

    public final void showFilterDialog() {
        AppAnalytics.trackEvent("ClickFilterInRecoveryHistory");
        // Builds the popup with the filter icon view, loadHistoryByType as the selection callback,
        // and the current type.
        new WeakReference<>(new HistoryFilterPopup(this, binding.ivFilter, this::loadHistoryByType, mType));
    }

    @Override
    public void initBinding() {
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
    }

    // Runs first in initViews: the base has no separate hook before it.
    public void initVariables() {
        this.openSource = getIntent().getStringExtra("open_history_source");
        if (!TextUtils.isEmpty(openSource)) {
            // The completion callback is empty, so nothing follows the rate dialog here.
            RateDialogHelper.INSTANCE.showRateDialog(this, openSource, new Runnable() {
                @Override
                public void run() {

                }
            });
        }
        // Item clicks arrive as Object and are cast to HistoryPreviewArgs, so the adapter must
        // pass that type or the cast throws.
        mAdapter = new RecoveryHistoryAdapter(mContext, RecoverHistoryDatabase.getHistoryHeaderMap(), o -> openHistoryItem((HistoryPreviewArgs) o));
        this.mType = HistoryType.All;
    }

    @Override
    public void initData() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivFilter.setOnClickListener(this::onFilterClick);
    }

    @Override
    public void initViews() {
        // Must run before setAdapter, because this call is what creates mAdapter.
        initVariables();
        binding.rvHistory.setAdapter(mAdapter);
        updateHistoryList(RecoverHistoryDatabase.getHistoryHeaderMap());
    }

    @Override
    public void initListeners() {
    }

    public void openFileExternally(String iPreviewGetFilePath) {
        try {
            Intent intent = FileIntentFactory.createOpenIntent(this, iPreviewGetFilePath);
            if (intent == null) {
                return;
            }
            // Uses the same package-name-plus-.provider authority as the preview screens; any
            // failure is swallowed and nothing opens.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(iPreviewGetFilePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setData(uri);
            startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    public final void configurePreview(int fileType, HistoryPreviewArgs args) {
        // Clears first so that no value from an earlier preview carries over into this one.
        HistoryPreviewConfig.INSTANCE.clearConfig();
        HistoryPreviewConfig.INSTANCE.setHistory(true).setFileType(fileType).setSection(args.section).setPosition(args.position).setKeyList(args.keyList).setFileMap(args.historyHeaderMap);
    }

    public final void openHistoryItem(HistoryPreviewArgs args) {
        RecoverHistoryEntity item = args.getItem();
        // An entry that is missing, marked deleted, or whose file is gone from disk gets a toast
        // instead of a preview.
        if (null == item || item.isDeleted || (!new File(item.iPreviewGetFilePath()).exists())) {
            ToastUtils.showToast(this, R.string.recover_file_been_deleted);
            return;
        }
        // Types 0, 1 and 2 go to the photo, video and audio preview screens respectively; every
        // other type is opened externally.
        switch (item.type) {
            case 0: {
                // Sets PreviewPhotoActivity's static source strings to the history values before
                // that screen starts.
                PreviewPhotoActivity.sClickAiImageUpscalerInSource = "ClickAiImageUpscalerInHistory";
                PreviewPhotoActivity.sEnhanceSourceValue = "RecoveryHistory";
                configurePreview(0, args);
                startActivityWithExtras(PreviewPhotoActivity.class);
                break;
            }
            case 1: {
                configurePreview(1, args);
                PreviewVideoHistoryActivity.start(this);
                break;
            }
            case 2: {
                configurePreview(2, args);
                startActivityWithExtras(PreviewAudioActivity.class);
                break;
            }
            default: {
                openFileExternally(item.iPreviewGetFilePath());
                break;
            }
        }
    }

    public final void loadHistoryByType(HistoryType type) {
        this.mType = type;
        // Copies the entries into a new map, so the adapter receives a separate map rather than
        // the one the database call returned.
        Map map = new ConcurrentHashMap<>();
        if (mType == HistoryType.All) {
            map.putAll(RecoverHistoryDatabase.getHistoryHeaderMap());
        } else {
            map.putAll(RecoverHistoryDatabase.getHistoryByType(mType.mType));
        }
        updateHistoryList(map);
    }

    public final void updateHistoryList(Map map) {
        // An empty result, for example a filter with no matching entries, shows the empty layout
        // and hides the list without updating the adapter, which keeps its previous groups.
        if (map.size() == 0) {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.rvHistory.setVisibility(View.GONE);
        } else {
            binding.llEmpty.setVisibility(View.GONE);
            binding.rvHistory.setVisibility(View.VISIBLE);
            mAdapter.setGroupMap(map);
        }
    }

}
