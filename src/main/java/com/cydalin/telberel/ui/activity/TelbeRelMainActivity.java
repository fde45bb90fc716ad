/*
 * Hosts a two-tab pager of photo and video management fragments, with a "+" button, a PIN tip and
 * a one-time space tip. initListeners builds a fragment map keyed by FragmentType ordinal. The
 * adapter, the tab listener and the page listener all look fragments up by that key, so tab
 * position, page position and ordinal must stay equal. mCurrentFragment is the shared state: tab
 * and page changes set it, and the "+" visibility, the add dialog and result handling read it.
 * Returning screens trigger a fragment reload, whose callback refreshes the "+" button.
 */
package com.cydalin.telberel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obterio.app.AppStartupActivity;
import com.cydalin.camera.CameraPermissionDialog;
import com.cydalin.camera.CameraTakeActivity;
import com.cydalin.camera.SecretUtil;
import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.base.ui.adapter.MapFragmentAdapter;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.SpUtils;
import com.cydalin.telberel.R;
import com.cydalin.telberel.ui.fragment.TelbeRelFragment;
import com.cydalin.telberel.ui.fragment.PhotoManageFragment;
import com.cydalin.telberel.ui.fragment.VideoManageFragment;

import app.dialog.ObjectCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rating.RateDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.telberel.binding.ActivityTelbeRelMainBinding;
import dialog.SecretDialog;

public class TelbeRelMainActivity extends CommonBaseViewBindActivity<ActivityTelbeRelMainBinding> {
    /**
     * Distinct request codes let onActivityResult route each returning screen; the PIN-setting
     * code is private to this class.
     */
    public static final int REQUEST_IMPORT_CODE = 150;
    public static final int REQUEST_CAMERA_CODE = 153;
    public static final int REQUEST_MANAGE_VIDEOS_CODE = 152;
    public static final int REQUEST_MANAGE_PHOTOS_CODE =  151;
    private final int REQUEST_SETTING_PWD_CODE = 154;
    /**
     * Preference key recording that the user tapped "got it" on the space tip; once it is true,
     * updatePinTip no longer shows that tip.
     */
    private final String SP_KEY_SECRET_SPACE_GOT_IT = "SP_KEY_SECRET_SPACE_GOT_IT";
    /**
     * Adapter over the fragment map. createFragment builds a fresh fragment for a key: Video's
     * ordinal gives a video fragment, and any other key gives a photo fragment.
     */
    public static class MainFragmentAdapter extends MapFragmentAdapter {
        public MainFragmentAdapter(FragmentManager fragmentManager, Map<Object, Fragment> fragmentMap) {
            super(fragmentManager, fragmentMap);
        }
        // The Integer cast from the map store of MapFragmentAdapter
        @Override
        public Fragment createFragment(final Object url) {
            // Overload resolution picks the Integer overload, so this casts and delegates rather
            // than recursing; a non-Integer key throws ClassCastException.
            return createFragment((Integer) url);
        }
        public TelbeRelFragment createFragment(Integer url) {
            // The Integer unboxes for the comparison: key 1 (Video) yields VideoManageFragment,
            // while key 0 or any other value yields PhotoManageFragment.
            return url == FragmentType.Video.ordinal() ? new VideoManageFragment() : new PhotoManageFragment();
        }
    }

    /**
     * Tabs in display order: each ordinal is both the tab index and the map key, and each constant
     * carries the tab's title string and icon drawable.
     */
    public enum FragmentType {
        Photo(com.cydalin.common.R.string.transfer_tab_photo, R.drawable.recovery_photo_btn_bg),
        Video(com.cydalin.common.R.string.transfer_tab_video, R.drawable.recovery_video_btn_bg);

        private final int tvId;
        private final int ivId;

        FragmentType(int titleResId, int imgLeftResIdResId) {
            tvId = titleResId;
            ivId = imgLeftResIdResId;
        }

        public int getIvId() {
            return ivId;
        }

        public int getTvId() {
            return tvId;
        }
    }

    private MainFragmentAdapter vpAdapter;
    private TelbeRelFragment mCurrentFragment;
    private ObjectCallback mReloadDataListener;

    /**
     * True until the first updatePinTip call, so the display analytics event is sent only once per
     * activity instance.
     */
    private boolean mIsFirstInstance = true;

    public static void launch(Context context) {
        SecretUtil.INSTANCE.initSetSource();
        context.startActivity(new Intent(context, TelbeRelMainActivity.class));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSettingClick(View view) {
        TelbeRelPwdSettingActivity.launch(this, REQUEST_SETTING_PWD_CODE);
    }

    private void onAddClick(View view) {
        showEventDialog();
    }

    private void onGotItClick(View view) {
        hideGotItTip();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null saved state means the system recreated this activity. Instead of restoring,
        // it posts an exit event and relaunches AppStartupActivity; if that throws, it logs the
        // error and just finishes.
        if (savedInstanceState != null) {
            if (AppModuleApplication.sApplication instanceof AppModuleApplication) {
                Context app = AppModuleApplication.sApplication;
                try {
                    ((AppModuleApplication)app).postExitEvent();
                    Intent startIntent = new Intent(app, AppStartupActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start is made from the
                    // application context rather than from an activity.
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(startIntent);
                } catch (Exception ex) {
                    Logger.error("TelbeRelMainActivity", "重启到启动页失败Exception=" + ex.toString());
                    finish();
                }
            }
        }
    }

    public final void updatePinTip() {
        // With a password set the PIN tip is hidden, otherwise it is shown; the first call per
        // instance also reports which case applied.
        if (SecretUtil.INSTANCE.hasPassword()) {
            if (mIsFirstInstance) {
                reportDisplay("True");
            }
            binding.clPinTip.setVisibility(View.GONE);
        } else {
            if (mIsFirstInstance) {
                reportDisplay("False");
            }
            binding.clPinTip.setVisibility(View.VISIBLE);
        }

        mIsFirstInstance = false;

        // The space tip appears only once the PIN tip is gone and "got it" has not been stored.
        // This method never hides it; only hideGotItTip does.
        if (binding.clPinTip.getVisibility() == View.GONE
                && !SpUtils.getInstance(this).getBoolean(SP_KEY_SECRET_SPACE_GOT_IT, false)) {
            binding.llSpaceTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends SecretDisplay with is_secret taken from the caller, and with is_success "False" when
     * SecretUtil reports empty values, else "True"; a JSON error only prints a stack trace.
     */
    public final void reportDisplay(String hasSet) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_secret", hasSet);
            jsonObject.put("is_success", SecretUtil.INSTANCE.isEmptyValues() ? "False" : "True");
            AppAnalytics.trackEventObject("SecretDisplay", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {}

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // Posting defers the reload to the button's message queue, after the current resume
            // work; the null check skips it when no binding is inflated.
            binding.ivAdd.post(()-> refreshAddButton());
        }
    }

    @Override
    public void initBinding() {
        binding = ActivityTelbeRelMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.btnSetting.setOnClickListener(this::onSettingClick);
        binding.ivAdd.setOnClickListener(this::onAddClick);

        // Only onPageSelected does anything; the scroll callbacks are empty.
        binding.vp.addOnPageChangeListener(createPageChangeListener());
        binding.btnGotIt.setOnClickListener(this::onGotItClick);
    }

    /**
     * 页面切换监听
     */
    public final ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (vpAdapter != null) {
                    Map<Object, Fragment> fragmentItems = vpAdapter.getFragmentItems();
                    // The int position autoboxes to an Integer matching the ordinal keys, so
                    // position 1 finds the Video fragment; a missing entry leaves mCurrentFragment
                    // null and the button unchanged.
                    mCurrentFragment = (TelbeRelFragment) fragmentItems.get(position);
                    if (mCurrentFragment == null) {
                        return;
                    }
                    binding.ivAdd.setVisibility(mCurrentFragment.getActivityAddBtnVisibility());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
    }
    @Override
    public void initListeners() {
        // Keys are FragmentType ordinals (Photo 0, Video 1), matching the tab and page positions
        // the listeners use for lookup.
        Map<Object, Fragment> fragmentMap = new HashMap<Object, Fragment>() {
            {
                put(FragmentType.Photo.ordinal(), new PhotoManageFragment());
                put(FragmentType.Video.ordinal(), new VideoManageFragment());
            }
        };

        // Photo is the starting page, so its fragment decides the initial "+" visibility before
        // any tab event fires.
        mCurrentFragment = (TelbeRelFragment) fragmentMap.get(FragmentType.Photo.ordinal());
        if (mCurrentFragment != null) {
            binding.ivAdd.setVisibility(mCurrentFragment.getActivityAddBtnVisibility());
        }

        vpAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentMap);
        binding.vp.setAdapter(vpAdapter);
        // setupWithViewPager creates the tabs from the adapter. initTabs must run after it, or
        // getTabAt would return null and no custom views would be set.
        binding.tabs.setupWithViewPager(binding.vp);

        initTabs();

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (vpAdapter != null) {
                    Map<Object, Fragment> fragmentItems = vpAdapter.getFragmentItems();
                    mCurrentFragment = (TelbeRelFragment) fragmentItems.get(tab.getPosition());
                    if (mCurrentFragment != null) {
                        binding.ivAdd.setVisibility(mCurrentFragment.getActivityAddBtnVisibility());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Selecting Photo explicitly fires onTabSelected for the start state; requireNonNull
        // throws if no tab exists at that index.
        Objects.requireNonNull(binding.tabs.getTabAt(FragmentType.Photo.ordinal())).select();
        // Runs after the tabs are built and sends the one-time display event.
        updatePinTip();
    }

    public final void hideGotItTip() {
        binding.llSpaceTip.setVisibility(View.GONE);
        // Persisting the flag keeps the tip hidden on later visits, because updatePinTip checks
        // it.
        SpUtils.getInstance(this).putBoolean(SP_KEY_SECRET_SPACE_GOT_IT, true);
    }

    /**
     * 数据加载完成后刷新 "+" 的可见性。
     */
    public final ObjectCallback getReloadDataListener() {
        // Creates one callback lazily and reuses it for every loadData call, so all fragments
        // share it.
        if (mReloadDataListener == null) {
            mReloadDataListener = new ObjectCallback() {
                public void reloadIfAlive(Boolean isReload) {
                    // Does no UI work once the activity is finishing; the boolean result itself is
                    // not used.
                    if (isFinishing()) return;
                    // Visibility changes go through runOnUiThread, so the callback can be invoked
                    // from any thread.
                    runOnUiThread(this::refreshAddVisibility);
                }

                public final void refreshAddVisibility() {
                    if (mCurrentFragment != null && binding != null) {
                        binding.ivAdd.setVisibility(mCurrentFragment.getActivityAddBtnVisibility());
                    }
                }

                @Override
                public void onValue(Object result) {
                    reloadIfAlive((Boolean) result);
                }
            };
        }
        return mReloadDataListener;
    }

    public final void refreshAddButton() {
        if (mCurrentFragment != null) {
            // Reloading the current fragment ends in the reload callback, which sets "+"
            // visibility from the fragment's updated state.
            mCurrentFragment.loadData(getReloadDataListener());
        }
    }

    public final void handleDialogEvent(DialogEvent eventType) {
        switch (eventType) {
            case ALBUM:
                // 判断当前页是否为照片页
                boolean isInPhotoPage = (vpAdapter != null && mCurrentFragment == vpAdapter.getFragmentItems().get(FragmentType.Photo.ordinal()));
                // Comparing object identity against the map's Photo entry decides the flag; with
                // no adapter the flag is false.
                TelbeRelAlbumActivity.start(this, isInPhotoPage, REQUEST_IMPORT_CODE);
                break;
            case CAMERA:
                // The camera needs a current fragment; instanceof PhotoManageFragment chooses
                // photo or video capture.
                if (mCurrentFragment == null) {
                    break;
                }
                boolean isPhoto = (mCurrentFragment instanceof PhotoManageFragment);
                CameraTakeActivity.start(this, REQUEST_CAMERA_CODE, isPhoto);
                break;
            default:
                break;
        }
    }

    /**
     * 请求指定位置的 Fragment 重新加载数据。
     */
    public final void refreshFragmentAt(int position) {
        if (vpAdapter != null) {
            // position is a map key, that is a FragmentType ordinal; a missing adapter or entry is
            // skipped.
            TelbeRelFragment fragment = (TelbeRelFragment) vpAdapter.getFragmentItems().get(position);
            if (fragment != null) {
                fragment.loadData(getReloadDataListener());
            }
        }
    }

    public final void initTabs() {
        for (FragmentType fragmentType : FragmentType.values()) {
            // Each tab gets an inflated custom view with the type's title and icon, attached to
            // the tab whose index equals the ordinal; a missing tab is skipped.
            View tabView = getLayoutInflater().inflate(R.layout.item_recovery_tab, binding.tabs, false);
            TextView tv = tabView.findViewById(R.id.txt_title);
            tv.setText(fragmentType.getTvId());
            ImageView iv = tabView.findViewById(R.id.iv_icon);
            iv.setImageDrawable(getResources().getDrawable(fragmentType.getIvId(), null));
            TabLayout.Tab tab = binding.tabs.getTabAt(fragmentType.ordinal());
            if (tab != null) {
                tab.setCustomView(tabView);
            }
            binding.tabs.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public final void showEventDialog() {
        new SecretDialog(this, event -> handleDialogEvent((DialogEvent) event));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera cancellation is checked before the RESULT_OK filter, which would otherwise
        // discard it, and it shows the camera permission dialog.
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CAMERA_CODE) {
            new CameraPermissionDialog(this);
            return;
        }
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SETTING_PWD_CODE:
                // Re-evaluates the PIN tip after the password screen; no analytics are sent,
                // because mIsFirstInstance is already false.
                updatePinTip();
                break;
            case REQUEST_IMPORT_CODE:
            case REQUEST_CAMERA_CODE:
                RateDialogHelper.showRateDialog(this, "TelbeRel", ()->{});
                // Import and capture can add either media type, so both fragments reload after the
                // rate dialog request.
                refreshFragmentAt(FragmentType.Photo.ordinal());
                refreshFragmentAt(FragmentType.Video.ordinal());
                break;
            case REQUEST_MANAGE_PHOTOS_CODE:
            case REQUEST_MANAGE_VIDEOS_CODE:
                // For the two manage request codes, only the current fragment reloads.
                mCurrentFragment.loadData(getReloadDataListener());
                break;
        }
    }
}
