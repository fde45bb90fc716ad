/*
 * Provides the shared logic for subscription purchase pages: a subclass creates mBillingManager,
 * calls queryProductsAsync and implements bindContent to show prices once productDetailsMap is
 * filled. Product queries retry on a worker thread until details arrive or the attempt limit shows
 * an error dialog instead. A purchase click sets clickUpgrade and launches billing for mProductId.
 * onPurchasesUpdated then reports a success only while that flag is set, uploads each purchased
 * product through AccountManager and calls returnResult. handleSubscribeResponse reloads user info
 * when the upload answers code 200, and analytics go through PurchaseTrackers,
 * NoOpPurchaseTrackers and SubscriptionEventLogger.
 */
package com.cydalin.billing.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.cydalin.billing.product.ProductDispatcher;
import com.cydalin.billing.product.ProductInstance;
import com.cydalin.billing.product.ProductUtil;
import com.cydalin.billing.util.PurchaseUtil;
import com.cydalin.common.R;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.util.ActivityHandlerOwner;
import com.cydalin.common.util.DataAnalyticsUtil;
import com.cydalin.common.util.GuideHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.SpUtils;
import com.cydalin.common.util.SpUtils2;
import com.cydalin.common.util.ThreadUtils;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.common.util.ToastUtils;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.analytics.SensorsPropertiesUtil;

import app.billing.AppConfig;
import app.billing.BillingErrorHandler;
import app.billing.BillingManager;
import dialog.ConfirmDialog;
import androidx.viewbinding.ViewBinding;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BillingManager.BillingListener, so the billing manager built with this activity as
 * listener reaches onPurchasesUpdated, onErrorMessage, onError2 and onBillingReady here;
 * subclasses supply bindContent, onClick and the view setup.
 */
public abstract class BaseVipActivity<VB extends ViewBinding> extends CommonBaseViewBindActivity<VB> implements
        EventParamBuilder, ProductDetailsHolder, PurchaseContext, ActivityHandlerOwner,
        BillingManager.BillingListener, View.OnClickListener {

    /**
     * Created by a subclass, as in VipActivity.initViews; onDestroy destroys it and sets it to
     * null.
     */
    protected BillingManager mBillingManager;
    /**
     * Message handler tied to this activity; subclasses post delayed work on it, and onDestroy
     * passes it to releaseHandler.
     */
    protected final ActivityHandlerOwner.FragmentHandler handler = new ActivityHandlerOwner.FragmentHandler(this);

    /**
     * Holds details of all the possible products available for purchase
     */
    protected Map<String, ProductDetails> productDetailsMap = null;

    /**
     * One day in seconds: 1 × 24 × 60 × 60 = 86400.
     */
    protected final long maxTimeOut = 1L * 24L * 60L * 60L;

    /**
     * Error dialog created by showErrorDialog and reached through the static getDialog and
     * setDialog accessors.
     */
    private ConfirmDialog dialog;


    /**
     * 是否为恢复购买流程
     */
    protected boolean isCheckRestore = false;
    // 判断是否需要回传是否购买
    protected boolean isSubscription = false;

    /**
     * 查询商品信息的次数
     */
    protected int mQueryProductTimes;

    /**
     * purchase 购买来源
     */
    protected String mPurchaseSource = "";

    /**
     * 购买的产品id，默认值取周订阅的值
     */
    protected String mProductId = ProductInstance.WEEK_PRO.getProductId();

    /**
     * 点击购买按钮的标志
     */
    protected volatile boolean clickUpgrade = false;

    /**
     * 最后一次点击的时间，用于过滤重复点击
     */
    protected volatile long mLastClickPurchaseTimeMills = 0;


    /**
     * Static accessor used from the anonymous Runnable in showErrorDialog to reach the private
     * dialog field.
     */
    public static ConfirmDialog getDialog(BaseVipActivity baseVipActivity) {
        return baseVipActivity.dialog;
    }

    public static void setDialog(BaseVipActivity baseVipActivity, ConfirmDialog confirmDialog) {
        baseVipActivity.dialog = confirmDialog;
    }

    /**
     * Static so that onErrorMessage can pass it to runOnUiThread as a method reference.
     */
    public static void showNetworkError() {
        ToastUtils.show(R.string.Network_Error);
    }

    /**
     * Adds the flag with a bitwise OR, so any paint flags already set on the view are kept.
     */
    public void strikeThrough(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void underline(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void reportPurchaseStart() {
        PurchaseTrackers.reportBillingStart(this);
    }

    public void onMonthlyPurchased(ProductDetails productDetail, Purchase purchase, float price) {
        PurchaseTrackers.reportMonthlyPurchase(this, productDetail, purchase, price);
    }

    public void onWeeklyPurchased(ProductDetails productDetail, Purchase purchase, float price) {
        PurchaseTrackers.reportWeeklyPurchase(this, productDetail, purchase, price);
    }

    public void onYearlyPurchased(ProductDetails productDetail, Purchase purchase, float price) {
        PurchaseTrackers.reportYearlyPurchase(this, productDetail, purchase, price);
    }


    /**
     * Second tracking path: logPurchaseClick and the report* methods forward to
     * NoOpPurchaseTrackers; startPurchase calls logPurchaseClick together with
     * reportPurchaseStart, and onPurchaseSuccess calls the report* methods next to the
     * on*Purchased ones.
     */
    public void logPurchaseClick() {
        NoOpPurchaseTrackers.reportBillingStart(this);
    }

    public void reportMonthly(ProductDetails productDetail, float price) {
        NoOpPurchaseTrackers.reportPurchaseSuccess(this, productDetail, price);
    }

    /**
     * Called from onPurchaseSuccess for ids the dispatcher sends to onUnknownProduct, and forwards
     * to reportPurchaseFailure.
     */
    public void reportQuarterly(ProductDetails productDetail, float price) {
        NoOpPurchaseTrackers.reportPurchaseFailure(this, productDetail, price);
    }

    public void reportYearly(ProductDetails productDetail, float price) {
        NoOpPurchaseTrackers.reportPurchaseRestore(this, productDetail, price);
    }

    /**
     * 上报支付成功
     *
     * @param purchase 当前购买数据
     * @param skuId    产品Id
     */
    public final void onPurchaseSuccess(Purchase purchase, String skuId) {
        AppAnalytics.trackAction("order_detail", "order_num", purchase.getOrderId());

        // Page-open counter that onCreate increments; it is sent with the success event.
        int times = SpUtils.getInstance(this).getInt("open_vip_page_times", 0);

        trackPurchaseSuccessEvent("PurchaseSuccess", mPurchaseSource, skuId, times, purchase.getOrderId());
        // The price is looked up by id through ProductUtil, not read from productDetailsMap.
        float fPrice = ProductUtil.INSTANCE.getPrice(skuId);
        // The override matching skuId does the per-period reporting: the weekly branch calls only
        // onWeeklyPurchased, while any other id goes to reportQuarterly and registers the
        // "quarter" super property.
        new ProductDispatcher(skuId) {
            @Override
            public void onMonthProduct() {
                reportMonthly(productDetailsMap.get(skuId), fPrice);
                onMonthlyPurchased(productDetailsMap.get(skuId), purchase, fPrice);
                SensorsPropertiesUtil.registerSuperProperties2(true, "monthly");
            }

            @Override
            public void onYearProduct() {
                reportYearly(productDetailsMap.get(skuId), fPrice);
                onYearlyPurchased(productDetailsMap.get(skuId), purchase, fPrice);
                SensorsPropertiesUtil.registerSuperProperties2(true, "yearly");
            }

            @Override
            public void onWeekProduct() {
                onWeeklyPurchased(productDetailsMap.get(skuId), purchase, fPrice);
                SensorsPropertiesUtil.registerSuperProperties2(true, "weekly");
            }

            @Override
            public void onUnknownProduct() {
                reportQuarterly(productDetailsMap.get(skuId), fPrice);
                SensorsPropertiesUtil.registerSuperProperties2(true, "quarter");
            }

        };


    }

    /**
     * The track* methods forward their arguments unchanged to SubscriptionEventLogger, each with
     * this activity as context.
     */
    public void trackPurchaseClickEvent(String eventId, String source, String skuId) {
        SubscriptionEventLogger.logSubscriptionEvent(this, eventId, source, skuId);

    }

    public void trackPurchaseCloseEvent(String eventId, String source) {
        SubscriptionEventLogger.logEvent(this, eventId, source);

    }

    public void trackPurchaseDisplayEvent(String eventId, String source) {
        SubscriptionEventLogger.logCheckoutEvent(this, eventId, source);
    }

    public void trackPurchaseFailedEvent(String eventId, String source, String skuId, String errorMsg) {
        SubscriptionEventLogger.logFailedSubscription(this, eventId, source, skuId, errorMsg);
    }

    /**
     * isSubscription here is the parameter; onPurchasesUpdated passes the field of the same name.
     */
    public void trackRestoreEvent(String eventId, String source, boolean isSubscription, String errorMsg) {
        SubscriptionEventLogger.logSubscriptionResult(this, eventId, source, isSubscription, errorMsg);

    }

    public void trackPurchaseSuccessEvent(String eventId, String source, String skuId, int times, String orderId) {
        SubscriptionEventLogger.logSubscriptionSuccess(this, eventId, source, skuId, times, orderId);
    }


    /**
     * 释放handler
     */
    public void releaseHandler(ActivityHandlerOwner.FragmentHandler fragmentHandler) {
        GuideHelper.release(this, fragmentHandler);
    }


    /**
     * Hook that onCreate runs before super.onCreate; empty by default.
     */
    public void onPreCreate(Bundle savedInstanceState) {

    }

    /**
     * Returns the seconds left in a countdown that defaults to 86400. Only black_friday_start_time
     * is written here; black_friday_last_time and black_friday_current_time are only read. The
     * countdown goes on only when the stored start time has today's month and day and the last
     * time is nonzero; otherwise the start time is reset to now and 86400 is returned.
     */
    public long getBlackFridaySecondsLeft() {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar updateCalendar = Calendar.getInstance();
        long startTime = SpUtils2.getInstance(this).getLong("black_friday_start_time", 0);
        long lastTime = SpUtils2.getInstance(this).getLong("black_friday_last_time", 86400L);
        long lastSystemBootTime = SpUtils2.getInstance(this).getLong("black_friday_current_time", 0);
        long resultLastTime = 86400L;
        if (startTime > 0) {
            try {
                updateCalendar.setTimeInMillis(startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only month and day of month are compared, not the year.
            if (updateCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)
                    && updateCalendar.get(Calendar.DATE) == currentCalendar.get(Calendar.DATE)) {
                // A stored last time of 0 restarts the countdown from now and the default 86400 is
                // returned.
                if (0 == lastTime) {
                    long milis = Calendar.getInstance().getTimeInMillis();
                    SpUtils2.getInstance(getActivity2()).putLong("black_friday_start_time", milis);
                } else {
                    // Example: black_friday_last_time 86400 and black_friday_current_time
                    // 3,600,000 ms before now give duration / 1000 = 3600, so 82800 seconds are
                    // returned.
                    long duration = currentCalendar.getTimeInMillis() - lastSystemBootTime;
                    long lastLeft = lastTime - duration / 1000;
                    // An expired countdown restarts: the start time becomes now and the default
                    // 86400 is returned.
                    if (lastLeft <= 0) {
                        long seconds = Calendar.getInstance().getTimeInMillis();
                        SpUtils2.getInstance(getActivity2()).putLong("black_friday_start_time", seconds);
                    } else {
                        resultLastTime = lastLeft;
                    }
                }
            } else {
                long seconds = Calendar.getInstance().getTimeInMillis();
                SpUtils2.getInstance(getActivity2()).putLong("black_friday_start_time", seconds);
            }
        } else {
            long milis = Calendar.getInstance().getTimeInMillis();
            SpUtils2.getInstance(getActivity2()).putLong("black_friday_start_time", milis);
        }

        Logger.log("lastTime = " + resultLastTime);
        return resultLastTime;
    }


    /**
     * Maps a product id to the type string sent by uploadPurchase: monthly_sub, year_sub or
     * week_sub, and an empty string for other ids; the chosen override stores it with setResult
     * and getResult returns it, cast to String.
     */
    public String getSubscriptionType(String productId) {
        return (String) new ProductDispatcher(productId) {
            @Override
            public void onMonthProduct() {
                setResult("monthly_sub");
            }

            @Override
            public void onYearProduct() {
                setResult("year_sub");

            }

            @Override
            public void onWeekProduct() {
                setResult("week_sub");
            }

            @Override
            public void onUnknownProduct() {
                setResult("");
            }
        }.getResult();

    }

    /**
     * Builds the shared source parameters through SubscriptionEventLogger; a JSONException reaches
     * the caller.
     */
    @Override
    public JSONObject createEventParams(String source) throws JSONException {
        return SubscriptionEventLogger.buildSourceParams(this, source);
    }

    /**
     * 处理订阅上报的返回结果，成功时刷新用户信息
     */
    public final void handleSubscribeResponse(AccountManager am, Object obj, int code) {
        // Only a non-empty String response is parsed; other types, empty text and JSON errors are
        // ignored and nothing is reloaded.
        if (obj instanceof String) {
            String json = (String) obj;
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The code field must exist and read as "200"; then isSubscription is set and
                    // user info is reloaded, which reaches returnResult through SubscribeCallback
                    // with the subscriber value.
                    if (jsonObject.has("code") && "200".equals(jsonObject.getString("code"))) {
                        isSubscription = true;
                        am.loadUserInfo(new SubscribeCallback(this));
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }


    /**
     * Callback of queryProducts with a raw List. A non-empty OK result replaces productDetailsMap
     * with a new map keyed by product id, where a duplicate id keeps its last entry, and then
     * rebinds the page; an error or an empty list starts another retry unless the activity is
     * finishing.
     */
    public final void onProductDetailsResponse(BillingResult billingResult,
                                               List productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && productDetailsList.size() != 0) {
            productDetailsMap = new HashMap<>();
            for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                productDetailsMap.put(productDetails.getProductId(), productDetails);
            }
            // 切回主线程刷新页面
            runOnUiThread(this::bindContent);

        } else {
            if (!isFinishing()) queryProductsAsync();
        }

    }

    /**
     * 重新拉取数据
     */
    public final void retryQueryProducts() {
        // Runs through queryProductsAsync; the 150 ms sleep spaces consecutive attempts, and an
        // interrupt only cuts the wait short.
        if (isFinishing()) return;
        try {
            TimeUnit.MILLISECONDS.sleep(150);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        // 在子线程中查询
        try {
            // Exceptions from either query are swallowed, so a failed call starts no further retry
            // from here, though queryProducts has already counted the attempt.
            queryProducts();
            mBillingManager.queryPurchases();
        } catch (Exception ignored) {
        }
    }

    /**
     * 绑定页面内容
     */
    public abstract void bindContent();

    /**
     * Forwards numeric billing error codes to BillingErrorHandler.
     */
    @Override
    public void onError2(int i) {
        BillingErrorHandler.reportError(this, i);
    }


    /**
     * 开始购买
     */
    public void startPurchase() {

        long nowTill = System.currentTimeMillis();
        // A click within 300 ms of the last counted one skips the flag and the tracking, but the
        // purchase request below still runs on every click.
        if (nowTill - mLastClickPurchaseTimeMills > 300L) {

            clickUpgrade = true;
            trackPurchaseClickEvent("PurchaseClick", mPurchaseSource, mProductId);
            logPurchaseClick();
            reportPurchaseStart();
            mLastClickPurchaseTimeMills = nowTill;
        }

        // With no product details yet, onErrorMessage("Network") tracks a failure if clickUpgrade
        // is set and clears it.
        if (productDetailsMap != null) {
            mBillingManager.purchase(this, productDetailsMap.get(mProductId), BillingClient.ProductType.SUBS);
        } else {
            onErrorMessage("Network");
        }
    }


    public final void queryProducts() {
        // The post-increment lets counts 0 through 5 query, six attempts in all; the seventh call
        // sees 6 > 5 and shows the error dialog instead, which ends the retry chain started by
        // onProductDetailsResponse. The counter is not reset here.
        if (mQueryProductTimes++ > 5) {
            showErrorDialog();
        } else {
            mBillingManager.queryProductDetails(BillingClient.ProductType.SUBS,
                    ProductUtil.INSTANCE.getProductIdList(),
                    (this::onProductDetailsResponse)
            );

        }
    }


    /**
     * 异步获取商品信息
     */
    public void queryProductsAsync() {
        // Moves retryQueryProducts off the calling thread, since it sleeps before querying.
        ThreadUtils.execute(this::retryQueryProducts);
    }


    public final void showErrorDialog() {
        // Posted to the UI thread; while a dialog is already showing it returns early, so repeated
        // failures show one dialog at a time.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getDialog(BaseVipActivity.this) != null && getDialog(BaseVipActivity.this).isShowing()) {
                    return;
                }
                DataAnalyticsUtil.INSTANCE.sendEvent("ErrorPopupDisplay");

                // The dialog has an empty listener, an OK text of got_it and no cancel button.
                setDialog(BaseVipActivity.this, new ConfirmDialog(BaseVipActivity.this, event -> {
                }) {
                    @Override
                    public String getOkText() {
                        return getStringRes(R.string.got_it);
                    }

                    @Override
                    public String getTitleText() {
                        return getStringRes(R.string.bill_error_dialog);
                    }
                });
                getDialog(BaseVipActivity.this).hideCancelButton();
            }
        });
    }

    /**
     * Stores the int under the "UserInfoBean" extra with RESULT_OK; onPurchasesUpdated passes 1
     * and SubscribeCallback passes the subscriber value. VipActivity overrides this to also close
     * the page.
     */
    public void returnResult(int times) {
        Intent intent = new Intent();
        intent.putExtra("UserInfoBean", times);
        setResult(RESULT_OK, intent);
    }

    /**
     * Empty override, so back presses do nothing unless a subclass overrides it, as VipActivity
     * does.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so a subclass can act before the base setup.
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Counts page openings under the key that onPurchaseSuccess reads.
        int times = SpUtils.getInstance(this).getInt("open_vip_page_times", 0);
        times += 1;
        SpUtils.getInstance(this).putInt("open_vip_page_times", times);


    }

    @Override
    public void onDestroy() {
        // The billing connection is destroyed and its reference dropped before the close is
        // tracked and the handler released.
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        mBillingManager = null;
        trackPurchaseCloseEvent("PurchaseClose", mPurchaseSource);
        releaseHandler(handler);
        // Clears the start-app flag that VipActivity reads in initListeners.
        AppConfig.setStartApp(false);
        super.onDestroy();
    }

    /**
     * Nothing happens when billing is ready; subclasses start their queries themselves.
     */
    @Override
    public void onBillingReady() {
    }

    @Override
    public void onErrorMessage(String msg) {
        // Failures are tracked only for a purchase the user started; clearing clickUpgrade keeps
        // one click from being reported twice. A toast is shown only when the client reports
        // SERVICE_DISCONNECTED.
        if (clickUpgrade) {
            trackPurchaseFailedEvent("PurchaseFailed", mPurchaseSource, mProductId,
                    msg);
            clickUpgrade = false;
            if (mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                runOnUiThread(BaseVipActivity::showNetworkError);
            }

        }
    }

    /**
     * Only PURCHASED entries are handled. Each product id in a purchase is stored in
     * AccountManager, reported as a success only if clickUpgrade is set, recorded through
     * PurchaseUtil, marked as Google pro and uploaded with its subscription type, and
     * returnResult(1) is called once per id.
     */
    @Override
    public void onPurchasesUpdated(List purchases) {
        try {
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;

                // 支持多个产品Id
                List<String> products = purchase.getProducts();
                for (String skuId : products) {
                    AccountManager.setProductId(skuId);
                    if (clickUpgrade) {
                        onPurchaseSuccess(purchase, skuId);
                    }

                    PurchaseUtil.INSTANCE.updatePurchase(purchase);
                    AccountManager am = AccountManager.getInstance(BaseVipActivity.this);
                    am.setGooglePro(true);
                    am.uploadPurchase(am.getCurrentUser(), getSubscriptionType(skuId), purchase.getSignature(), purchase.getOriginalJson(), (obj, code) -> {
                        handleSubscribeResponse(am, obj, code);
                    });
                    returnResult(1);
                }
            }
            // 恢复购买时上报结果
            if (isCheckRestore) {
                // Uses the current isSubscription field, which handleSubscribeResponse sets when
                // an upload answers 200; the restore flag is then cleared.
                trackRestoreEvent("Restore", mPurchaseSource, isSubscription, "");
                isCheckRestore = false;

            }

        } catch (Throwable throwable) {
            // An error stops the remaining purchases and is passed to ThrowableUtils.throwIfDebug.
            ThrowableUtils.throwIfDebug(throwable);
        }
        // Reached after the loop or after throwIfDebug returns, so a later update without a new
        // click is not reported as a purchase success.
        clickUpgrade = false;
    }
}
