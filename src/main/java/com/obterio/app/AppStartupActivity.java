/*
 * Splash screen that starts app services and then forwards to AppMainActivity. onCreate sets the
 * layout and drops a launch that only brought an existing task forward. It then runs ad, contact
 * and backup setup once, queues background utility setup, starts analytics and calls run. run asks
 * CmpHelper whether a consent form is needed. The hand-off is scheduled after the form errors or
 * its second button is clicked, or after a fixed pause when no form is needed. scheduleMainLaunch
 * posts the hand-off on mHandler and finishes this screen.
 */
package com.obterio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import ads.AdUtils;
import app.billing.AppConfig;
import app.billing.PageNavigator;
import app.info.AppInfo;
import launch.LaunchHelper;

import com.obterio.app.utils.RecentlyUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.cydalin.billing.api.EventManager;
import com.cydalin.billing.api.wsid.WsidUtil;
import com.cydalin.billing.product.ProductUtil;
import com.cydalin.camera.SecretUtil;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.base.ui.activity.CommonBaseActivity;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.AlbumUtil;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.analytics.FirebaseHelper;
import com.cydalin.common.util.analytics.SensorsPropertiesUtil;
import com.cydalin.contact.ContactHelper;
import contact.backup.AlarmScheduler;

import consent.CmpHelper;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.json.JSONObject;

import pl.droidsonroids.gif.AnimationListener;

public class AppStartupActivity extends CommonBaseActivity implements Runnable, AnimationListener {
    /**
     * Set in onCreate from isEligible; onAnimationCompleted only repeats run while this is true.
     */
    public boolean canProceed;
    /**
     * Guard for initAdAndContacts. It stays true until onCreate has done that setup, so the later
     * call from scheduleMainLaunch does nothing.
     */
    private boolean initAdUtils = true;

    /**
     * Main-looper handler that holds the delayed launch Runnable; onDestroy clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key closes the screen. Returning false without calling
        // super means no key event is passed on to the rest of the window.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
           finish();
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        PageNavigator.setup(this);

        // Started again while the existing task was only brought to the front
        boolean isBroughtToFront = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if (isBroughtToFront) {
            // Returning here skips every init step and the launch.
            finish();
            return;
        }

        // Asks the event manager to refresh its config; the callback ignores the Boolean result
        // and returns null.
        EventManager.Companion.getInstance(this)
                .updateConfig(new Function1<Boolean, Unit>(){
                    public Unit handleResult(Boolean aBoolean) {
                        return null;
                    }

                    @Override
                    public Unit invoke(Boolean o) {
                        return handleResult(o);
                    }
                });

        if (isEligible()) {
            // 初始化广告工具
            initAdAndContacts();
            // Clearing the flag makes the call inside scheduleMainLaunch a no-op, so these three
            // initialisations run once per activity instance.
            initAdUtils = false;
        }

        initStartup();


        canProceed = isEligible();
        // Starts the consent check and launch straight away instead of waiting for an animation
        // callback.
        this.run();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Requests a new instance of this screen before the base class restores its state.
        startActivityWithExtras(AppStartupActivity.class);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending launch Runnable so it cannot start the main screen or call finish
        // after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Always true, so onCreate always takes the ad setup branch and canProceed is always set to
     * true.
     */
    public final boolean isEligible() {
        return true;
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {
        // Ignores animation loops that end after finish has been called.
        if (isFinishing()) return;
        if (canProceed) {
            this.run();
        }
    }

    public void setLayout() {
        setContentView(R.layout.activity_app_startup);
    }

    @Override
    public  void run() {
        CmpHelper cmpHelper = new CmpHelper(this);
        // With a form to show, the launch waits for a CmpHelper callback. onError and
        // onButtonClicked2 hide the dialog and launch with no delay, while onOpen only hides the
        // dialog and keeps waiting.
        if (cmpHelper.shouldShowCmp()) {
            showLoadingDialog();
            cmpHelper.checkAndShowCmp(new CmpHelper.CmpCallback() {
                @Override
                public void onError() {
                    dismissLoadingDialog();
                    scheduleMainLaunch(0L);
                }

                @Override
                public void onButtonClicked2() {
                    dismissLoadingDialog();
                    scheduleMainLaunch(0L);
                }

                @Override
                public void onOpen() {
                    dismissLoadingDialog();
                }
            });
        } else {
            // No consent form is needed, so the splash stays up for 1500 ms before launching.
            scheduleMainLaunch(1500L);
        }
    }

    public final void scheduleMainLaunch(long delay) {
        // Normally a no-op here because onCreate already cleared initAdUtils.
        initAdAndContacts();
        LaunchHelper.prepare(getApplicationContext());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Logged-in users go straight to AppMainActivity. Others go through PageNavigator
                // with the purchase source tagged "AppStart" and the start-app flag set.
                if (isUserLoggedIn()) {
                    startActivity(new Intent(getHostActivity(AppStartupActivity.this), AppMainActivity.class));
                } else {
                    AppConfig.setPurchaseSource("AppStart");
                    AppConfig.setStartApp(true);
                    PageNavigator.start(getLaunchActivity(AppStartupActivity.this), AppMainActivity.class);
                }
                // Finishing after starting the next screen removes the splash from the back stack.
                finish();
            }
        }, delay);
    }

    /**
     * Builds the super properties for analytics events from the current account. is_login is the
     * string "true" when getCurrentUser is non-empty, and is_vip and vip_type come from
     * isSupported and the product id. For an unsupported account, "non_purchased" is passed
     * instead of the purchased quantity. Any exception is printed and null is returned.
     */
    public static JSONObject buildSensorsProperties(){
        try {
            Context context = AppModuleApplication.sApplication;
            AccountManager instance = AccountManager.getInstance(context);
            boolean isLogin = !TextUtils.isEmpty(instance.getCurrentUser());
            boolean isSupported = instance.isSupported();
            String productId = AccountManager.getProductId();
            return SensorsPropertiesUtil.buildSuperProperties(isSupported,
                    isSupported ? ProductUtil.INSTANCE.getPurchasedQuantity(productId) : "non_purchased")
                    .put("is_login", isLogin ? "true" : "false")
                    .put("is_vip", isSupported)
                    .put("vip_type", productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both helpers return the same base-class activity reference; only their call sites differ.
     */
    private static Activity getHostActivity(AppStartupActivity activity) { return activity.getActivity();  }
    private static Activity getLaunchActivity(AppStartupActivity activity) { return activity.getActivity();  }

    public final void initAnalytics() {
        // Stores the first-install time before the analytics SDK is initialised with the account's
        // uid and support status.
        SensorsPropertiesUtil.setFirstInstallTime(AppInfo.getFirstInstallTime(AppStartupActivity.this.getApplicationContext()));

        AccountManager instance = AccountManager.getInstance(AppStartupActivity.this);
        AppAnalytics.getInstance().initSensors(AppStartupActivity.this.getApplicationContext(),"https://analytics.example:8106/sa?project=UA_ObteRio_Android",
                instance.getKeyUid(),
                instance.isSupported(),
                "UA-ObteRio-Android", "YOUR_APP_ID");

        // The SDK calls this for each tracked event, so buildSensorsProperties reads the account
        // state at that moment rather than a snapshot taken here.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                return buildSensorsProperties();
            }
        });
        WsidUtil.INSTANCE.initVisitor();
    }

    public final void initAppUtils() {
        AlbumUtil.INSTANCE.setApplication(AppStartupActivity.this.getApplication());
        SecretUtil.INSTANCE.setApplication(AppStartupActivity.this.getApplication());
        // Runs after both setApplication calls on the same thread, so those utilities already hold
        // the Application.
        RecentlyUtil.INSTANCE.asyncInitAlbumSecret();
        FirebaseHelper.logAppStart();
    }

    public final void initUtilsAsync(){
        // Runs initAppUtils on AlbumUtil's executor so onCreate does not wait for it.
        AlbumUtil.MyExecutorService.execute(() ->AppStartupActivity.this.initAppUtils());
    }

    public final void initAdAndContacts(){

        if (initAdUtils){
            AdUtils.INSTANCE.init(getApplication());
            ContactHelper.INSTANCE.init(getApplication());
            AlarmScheduler.INSTANCE.scheduleBackup(getApplication());
        }
    }

    public void initStartup() {
        // Background setup is queued first, then analytics starts on the calling thread, so the
        // two can run concurrently.
        initUtilsAsync();
        initAnalytics();
    }
}
