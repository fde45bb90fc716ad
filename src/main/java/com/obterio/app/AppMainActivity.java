/*
 * Hosts the main screen: a ViewPager with one page per FragmentType constant, mirrored by a
 * TabLayout whose tabs get custom icon-and-title views. The Recovery page's fragment reports
 * through a callback whether its top state is visible, and the activity swaps that tab's icon and
 * title to match, posting the change to the UI thread. initData registers with EventBus, which
 * onDestroy undoes, fills the holder that the adapter reads for the Message page, and starts
 * advertising-ID tracking on a worker thread. Rate prompts that arrive while the activity is not
 * resumed wait until onResume, and activity results go either to a registered LaunchResultListener
 * or to every created pager fragment.
 */
package com.obterio.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.tabs.TabLayout;
import com.obterio.app.ui.activity.NewbieGuideSdcardDialog;
import com.obterio.app.ui.activity.UserCenterActivity;
import com.obterio.app.ui.fragment.RecycleBinFragment;
import com.obterio.app.ui.fragment.SdcardFragment;
import com.cydalin.billing.api.wsid.AdjustHelper;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.base.ui.adapter.EnumFragmentAdapter;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.review.RateEventBean;
import com.cydalin.common.util.ThreadUtils;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.ActivityHandlerOwner;
import com.cydalin.common.util.GuideHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ErrorReporter;
import com.cydalin.common.util.SpUtils;
import com.cydalin.telberel.ui.activity.TelbeRelMainActivity;
import com.cydalin.whatsdeleted.base.LaunchResultListener;
import com.cydalin.whatsdeleted.base.LaunchUriPermissionHandler;
import com.cydalin.whatsdeleted.base.MessageDialogHelper;
import com.cydalin.whatsdeleted.ui.AppsSelectHelper;
import com.cydalin.whatsdeleted.ui.activity.MsgKeywordActivity;
import com.cydalin.whatsdeleted.ui.fragment.AppsMainFragment;

import app.dialog.ObjectCallback;
import app.galvivex.AppsMainFragmentHolder;
import app.state.NotifyChatManager;

import databinding.ActivityAppMainBinding;

import java.util.Map;
import java.util.Objects;

import rating.RateDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppMainActivity extends CommonBaseViewBindActivity<ActivityAppMainBinding> implements LaunchUriPermissionHandler, ActivityHandlerOwner {

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires; every result it receives goes to deliverActivityResult.
     */
    private final ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        deliverActivityResult(result);
    });
    /**
     * Index of the tab selected before the current one, so that leaving the Recovery tab resets
     * its custom view to the default look.
     */
    private int mLastTabPosition = 0;
    /**
     * Last visibility reported for the Recovery page by handleTopTabState; it is reapplied when
     * the Recovery tab is selected again.
     */
    private boolean mIsTopTabType = false;
    /**
     * Starts at 0, so the first qualifying report always passes the 10-second guide throttle in
     * handleTopTabState.
     */
    private long mLastGuideTimeMillis;
    /**
     * When true, onResume shows the notification prompt; requestPostNotificationPermission clears
     * it.
     */
    private boolean requestPostNotification = false;
    /**
     * Set together with rateSource by onMessageEvent when a rate prompt arrives while not resumed;
     * onResume consumes both and resets them.
     */
    private boolean isNeedShowRate = false;

    private String rateSource = "";

    /**
     * onActivityResult launches TelbeRelMainActivity when a result with this code comes back with
     * RESULT_OK.
     */
    public static final int REQUEST_CONFIRM_PWD_CODE = 100067;
    /**
     * Created in initData and handed to GuideHelper.release in onDestroy.
     */
    private ActivityHandlerOwner.FragmentHandler handler;

    private MainPagerAdapter pagerAdapter;

    /**
     * Holds one listener only: each call to setLaunchUriPermissionCallback replaces it, and while
     * it is null launcher results are dropped.
     */
    private LaunchResultListener launchActivityResultCallback = null;

    // 双击返回退出
    private long backPressedTime = 0;
    /**
     * Window in milliseconds within which a second back press really exits.
     */
    private int doubleBackToExitPressedDuration = 2000; // 双击返回退出时长
    
    /**
     * Constant order sets page and tab positions, since the code compares tab and page indexes
     * with ordinal(); Recovery must stay first because handleTopTabState checks for page 0.
     */
    public enum FragmentType {
        Recovery(R.drawable.recovery_main_tab_sdcard_icon, com.cydalin.common.R.string.main_tab_recovery),
        RecycleBin(R.drawable.recovery_main_tab_bin_icon, com.cydalin.common.R.string.main_tab_reovery_bin),
        Message(R.drawable.recovery_main_tab_wa_icon, com.cydalin.common.R.string.main_tab_message);

        public final int drawableId;
        public final int stringId;

        FragmentType(int icon, int txt) {
            drawableId = icon;
            stringId = txt;
        }
    }

    /**
     * Builds one fragment per FragmentType for the pager; the base adapter is given the enum class
     * and keeps created fragments keyed by constant, which getFragmentItems exposes.
     */
    public static class MainPagerAdapter extends EnumFragmentAdapter {

        private final ObjectCallback sdcardFragmentCallbackListener;
        private final ObjectCallback sdcardFragmentCallbackLoadInterAdListener;

        /**
         * Takes the load-ad callback first and the Recovery callback second; createFragmentForType
         * passes them to SdcardFragment in the opposite order.
         */
        public MainPagerAdapter(FragmentManager fragmentManager, ObjectCallback sdcardFragmentCallbackLoadInterAdListener, ObjectCallback sdcardFragmentCallbackListener) {
            super(fragmentManager, FragmentType.class);
            this.sdcardFragmentCallbackLoadInterAdListener = sdcardFragmentCallbackLoadInterAdListener;
            this.sdcardFragmentCallbackListener = sdcardFragmentCallbackListener;
        }

        @Override
        public Fragment createFragment(Object type) {
            return getFragmentForType((FragmentType) type);
        }

        public Fragment getFragmentForType(FragmentType type) {
            return createFragmentForType(type);
        }

        /**
         * RecycleBin gets a new fragment, Message returns the shared instance from
         * AppsMainFragmentHolder rather than a new one, and every other type, Recovery included,
         * gets a new SdcardFragment.
         */
        public final Fragment createFragmentForType(FragmentType type) {
            if (type == FragmentType.RecycleBin) {
                return new RecycleBinFragment();
            } else if (type == FragmentType.Message) {
                return AppsMainFragmentHolder.Companion.getAppsMainFragment();
            } else {
                return new SdcardFragment(sdcardFragmentCallbackListener, sdcardFragmentCallbackLoadInterAdListener);
            }
        }

        /**
         * Returning null means the ViewPager stores no adapter state when the activity saves its
         * instance state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    public void releaseHandler(ActivityHandlerOwner.FragmentHandler handler) {
        GuideHelper.release(this, handler);
    }
    /**
     * Blocking call, so it runs off the main thread through initTracking. Returns a fixed constant
     * string when the user has limited ad tracking, the real ID otherwise, and null if the lookup
     * throws.
     */
    public final String getAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if(adInfo.isLimitAdTrackingEnabled()){
                return "00000000-0000-0000-0000-000000000000";
            }else {
                return adInfo.getId();
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Casts its argument to Boolean, so any other value type throws ClassCastException before
     * postTopTabState runs.
     */
    public final ObjectCallback createSdcardCallback() {
        return given0 -> postTopTabState((Boolean) given0);
    }

    public final ObjectCallback createLoadInterAdCallback() {
        return given0 -> consumeBoolean((Boolean) given0);
    }

    /**
     * On selection, Message refreshes the shared fragment and shows the keyword button, and
     * Recovery reapplies mIsTopTabType. A previous Recovery tab is reset to its default unselected
     * look. Example: moving from Recovery (0) to RecycleBin (1) resets tab 0, hides the keyword
     * button and stores 1.
     */
    public final TabLayout.OnTabSelectedListener createTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelectedState(tab, true);
                int tabPosition = tab.getPosition();
                if(tabPosition == FragmentType.Message.ordinal()) {
                    AppsMainFragmentHolder.Companion.refreshFragment();
                    binding.ivKeyword.setVisibility(View.VISIBLE);
                    AppAnalytics.trackEvent("ClickMessage");
                } else if(tabPosition == FragmentType.Recovery.ordinal()) {
                    updateMainTab(mIsTopTabType, true);
                }
                if(mLastTabPosition == FragmentType.Recovery.ordinal()) {
                    updateMainTab(false, false);
                }
                if(tabPosition != FragmentType.Message.ordinal()) {
                    binding.ivKeyword.setVisibility(View.INVISIBLE);
                }
                mLastTabPosition = tabPosition;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelectedState(tab, false);
            }

            // Only a second tap on Recovery does anything: it scrolls the SdcardFragment to the
            // top. The lookup uses values()[position] because fragments are keyed by constant, and
            // nothing happens if that fragment has not been created yet.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if(pagerAdapter != null){
                    Map<Object, Fragment> items = pagerAdapter.getFragmentItems();
                    int tabPosition = tab.getPosition();
                    if(tabPosition == FragmentType.Recovery.ordinal() && items.size() > 0) {
                        Fragment fragment = items.get(FragmentType.values()[tabPosition]);
                        if (fragment instanceof SdcardFragment) {
                            SdcardFragment sdcardFragment = ((SdcardFragment) fragment);
                            sdcardFragment.scrollToTop();
                        }
                    }
                }
            }
        };
    }

    /**
     * Inflated without attaching, because setCustomView attaches it later; setTabSelectedState and
     * updateMainTab find the txt_title and iv_icon ids in this view.
     */
    public final View createTabView(LayoutInflater inflater, String title, Drawable drawable) {
        View root = inflater.inflate(R.layout.item_recovery_main_tab, binding.tabLayout, false);
        TextView text = root.findViewById(R.id.txt_title);
        ImageView icon = root.findViewById(R.id.iv_icon);
        text.setText(title);
        icon.setImageDrawable(drawable);
        return root;
    }

    /**
     * Acts only while the pager shows page 0. A visible report opens the newbie guide at most once
     * per 10 s: with the last guide at t=0, a report at 5 s is skipped and one at 11 s goes
     * through. Any Throwable is swallowed.
     */
    public final void handleTopTabState(Boolean inVisible) {
        try {
            int currentItem = binding.vpPager.getCurrentItem();
            if (currentItem == 0) {
                mIsTopTabType = inVisible;
                updateMainTab(inVisible, true);

                if (inVisible && (System.currentTimeMillis() - mLastGuideTimeMillis) > 10_000) {
                    mLastGuideTimeMillis = System.currentTimeMillis();

                    NewbieGuideSdcardDialog.showIfFirstTime(mContext);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Posting through the tab layout moves the update onto the UI thread; reports that come before
     * binding exists are ignored.
     */
    public final void postTopTabState(Boolean inVisible) {
        if (null != binding) {
            binding.tabLayout.post(() -> handleTopTabState(inVisible));
        }
    }

    /**
     * Runs on a worker thread. It stores the ID only when it is neither null nor empty, then
     * retries pending uploads either way.
     */
    public final void initTracking() {
        String id = getAdvertisingId(AppModuleApplication.sApplication);
        Logger.d("AD_ID", "Advertising ID: " + id);
        if(!TextUtils.isEmpty(id)) {
            SpUtils.setGoogleAdId(id);
        }

        AdjustHelper.INSTANCE.retryUploads();
    }

    @Override
    public void initBinding() {
        binding = ActivityAppMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Pad the root view by the system bar insets, except at the top
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // Top padding stays 0 while the left, right and bottom sides take the bar sizes;
                // the insets are returned unchanged so child views still receive them.
                v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return insets;
            }
        });

        // NotifyChatManager keeps this activity until onDestroy calls release.
        NotifyChatManager.INSTANCE.setActivity(this);
        handler = new ActivityHandlerOwner.FragmentHandler(this);

        // A fresh AppsMainFragment on each initData call; the adapter's Message page returns this
        // instance, and onDestroy clears the holder.
        AppsMainFragmentHolder.Companion.setAppsMainFragment(new AppsMainFragment());

        // Needed for onMessageEvent to receive RateEventBean posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ThreadUtils.execute(this::initTracking);
    }

    public final void openUserCenter(View v) {
        openActivity(UserCenterActivity.class);
    }

    public final void openKeywordPage(View v) {
        openActivity(MsgKeywordActivity.class);
        AppAnalytics.trackEvent("ClickKeyword");
    }

    @Override
    public void initListeners() {
        binding.ivTitleIcon.setOnClickListener(this::openUserCenter);
        binding.ivKeyword.setOnClickListener(this::openKeywordPage);
    }

    /**
     * Hands the code and data to the listener set through setLaunchUriPermissionCallback.
     */
    public final void deliverActivityResult(ActivityResult result) {
        if (launchActivityResultCallback != null) {
            launchActivityResultCallback.onActivityResult(result.getResultCode(), result.getData());
        }
    }

    /**
     * Acts only on DialogEvent.OK. The intent opens the app's notification settings and carries
     * both the older app_package/app_uid extras and the platform's package extra key. Failures
     * such as a missing settings screen are reported instead of crashing.
     */
    public final void openNotificationSettings(DialogEvent dialogEvent) {
        if(dialogEvent == DialogEvent.OK){
            try{
                Context context = getApplicationContext();
                Intent intent = new Intent();

                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());

                startActivity(intent);
            }catch (Throwable tr){
                ErrorReporter.reportError("AppMainActivity", new Exception(tr));
            }
        }
    }

    @Override
    public void handleLaunchIntent(Intent intent) {
        // Goes through the launcher, so the result comes back to deliverActivityResult and not to
        // onActivityResult.
        startActivityLaunch.launch(intent);
    }

    @Override
    public void setLaunchUriPermissionCallback(LaunchResultListener callback) {
        launchActivityResultCallback = callback;
    }

    public static void consumeBoolean(Boolean b) {
    }

    @Override
    public void initViews() {
        // Arguments follow the constructor's order: the load-ad callback first, then the Recovery
        // callback.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), createLoadInterAdCallback(), createSdcardCallback());
        binding.vpPager.setAdapter(pagerAdapter);
        binding.vpPager.setCurrentItem(0);
        // A limit of 4 is larger than the three pages, so every page stays alive once it has been
        // created.
        binding.vpPager.setOffscreenPageLimit(4);
        binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The recycle bin reloads on every selection, whether by swipe or by tab.
                if(position == FragmentType.RecycleBin.ordinal()) {
                    refreshRecycleBin();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager creates the tabs from the adapter, so setupTabViews has to follow it
        // for getTabAt to find them.
        binding.tabLayout.setupWithViewPager(binding.vpPager);
        setupTabViews();
        binding.tabLayout.addOnTabSelectedListener(createTabSelectedListener());
        // Select first tab
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();

        // -1 is never 1, so the product ID is cleared whenever the user is logged out.
        updateLoginState(-1);
        ThreadUtils.execute(() -> AppsSelectHelper.INSTANCE.init(getApplication()));
    }

    /**
     * The parameter shadows the field of the same name, and only the parameter is read. Returns
     * quietly if the tab is missing, but throws if the tab has no custom view, so it needs
     * setupTabViews to have run.
     */
    public final void updateMainTab(boolean mIsTopTabType, boolean selected) {
        int res = R.drawable.recovery_main_tab_sdcard_icon;
        int titleId = com.cydalin.common.R.string.main_tab_recovery;
        if(mIsTopTabType) {
            res = R.drawable.recovery_main_tab_top_icon;
            titleId = com.cydalin.common.R.string.main_tab_top;
        }

        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(FragmentType.Recovery.ordinal());
        if(tabAt == null) {
            return;
        }
        View customView = tabAt.getCustomView();
        Objects.requireNonNull(customView);
        TextView text = customView.findViewById(R.id.txt_title);
        ImageView icon = tabAt.getCustomView().findViewById(R.id.iv_icon);
        text.setText(titleId);
        icon.setImageDrawable(getDrawable(res));
        setTabSelectedState(tabAt, selected);
    }

    // Refresh the recycle bin
    public void refreshRecycleBin() {
        if(pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getFragmentItems().get(FragmentType.RecycleBin);
            if(fragment instanceof RecycleBinFragment) {
                RecycleBinFragment recycleBinFragment = (RecycleBinFragment)fragment;
                recycleBinFragment.refreshPermissionState();
                recycleBinFragment.loadData();
            }
        }
    }

    /**
     * Clears the flag first so a later onResume won't prompt again, and shows the dialog only when
     * notifications are disabled.
     */
    public void requestPostNotificationPermission() {
        requestPostNotification = false;
        if(NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            return;
        }
        dialog.DialogHelper.showNotificationPermissionDialog(this, given0 -> openNotificationSettings((DialogEvent)given0));
    }

    /**
     * Toggles the selected state of the tab's icon and title, which selector resources can use to
     * change how they look.
     */
    public final void setTabSelectedState(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        Objects.requireNonNull(customView);
        TextView text = customView.findViewById(R.id.txt_title);
        ImageView icon = tab.getCustomView().findViewById(R.id.iv_icon);
        icon.setSelected(selected);
        text.setSelected(selected);
    }

    /**
     * Relies on each constant's ordinal matching the tab index that setupWithViewPager created;
     * tabs that are missing are skipped.
     */
    public final void setupTabViews() {
        LayoutInflater inflater = getLayoutInflater();

        for(FragmentType type : FragmentType.values()) {
            View view = createTabView(inflater, getResources().getString(type.stringId),
                    getResources().getDrawable(type.drawableId, null));

            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(type.ordinal());
            if(tabAt != null) {
                tabAt.view.setBackgroundColor(Color.TRANSPARENT);
                tabAt.setCustomView(view);
            }
        }
    }

    /**
     * The title icon's selected state shows the login state; a state of 1 keeps the product ID
     * even when logged out.
     */
    public final void updateLoginState(int state){
        binding.ivTitleIcon.setSelected(isUserLoggedIn());

        if (state != 1 && !isUserLoggedIn()){
            AccountManager.setProductId("");
        }
    }

    /**
     * Example with a 2000 ms window: a press at 0 ms shows the toast, a press at 1500 ms exits,
     * but a press at 2500 ms after that first one would show the toast again and restart the
     * window.
     */
    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - backPressedTime > doubleBackToExitPressedDuration) {
            MessageDialogHelper.getInstance().showToast(this, getString(com.cydalin.common.R.string.press_again_to_exit));
            backPressedTime = currentTimeMillis;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The handler is released before the base teardown, and the manager release, holder clear
        // and EventBus unregister come after it.
        releaseHandler(handler);
        super.onDestroy();

        NotifyChatManager.INSTANCE.release();

        AppsMainFragmentHolder.Companion.clear();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only "UserCancel" actions count and the DeepScan source is
     * ignored. When not resumed the prompt is deferred, and only the latest source is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RateEventBean event) {
        if (Objects.equals(event.action, "UserCancel")) {
            if (!event.source.equals("DeepScan")) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    showRateDialog(event.source);
                } else {
                    isNeedShowRate = true;
                    rateSource = event.source;
                }
            }
        }
    }

    public final void showRateDialog(String source) {
        // The Runnable passed as the completion action does nothing.
        RateDialogHelper.showRateDialog(getActivity(), source, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoginState(-1);

        refreshState();

        // Pending prompts run after the login state and refreshState update; the rate flags are
        // reset whether or not a dialog was shown.
        if(requestPostNotification) {
            requestPostNotificationPermission();
        }

        if(isNeedShowRate) {
            showRateDialog(rateSource);
        }
        isNeedShowRate = false;
        rateSource = "";
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Forwards a result unchanged to one fragment; onActivityResult uses it for each pager
     * fragment.
     */
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data, Fragment fragment) {
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 100057) {
            // Reads the int extra from this activity's own launch intent, not from data, with -1
            // when it is absent.
            int state = getIntent().getIntExtra("UserInfoBean", -1);
            updateLoginState(state);
        } else if(requestCode == REQUEST_CONFIRM_PWD_CODE) {
            if(resultCode == RESULT_OK) {
                TelbeRelMainActivity.launch(this);
            }
        } else {
            // Other codes go to every fragment the adapter has created, but only on API 24 and
            // above, where Collection.forEach exists; below that they are not forwarded. super is
            // called for every code.
            if(pagerAdapter != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pagerAdapter.getFragmentItems().values().forEach(fragment -> {
                        dispatchActivityResult(requestCode, resultCode, data, fragment);
                    });
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
