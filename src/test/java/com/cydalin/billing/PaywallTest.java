package com.cydalin.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.cydalin.billing.ui.activity.BlackVipTotalActivity;
import com.cydalin.billing.ui.activity.VipActivity;
import com.cydalin.billing.ui.activity.VipEnhanceActivity;
import com.cydalin.billing.ui.activity.VipTotalActivity;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.imgenhance.ui.activity.ImgEnhanceSrcResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.billing.AppConfig;
import app.billing.PageNavigator;
import billing.EnhanceUnlockListener;

/**
 * The purchase pages, opened the way the app opens them (PageNavigator), over the billing
 * stand-in, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class PaywallTest {

    /** The screen a start-up purchase page goes on to. */
    public static class Next extends Activity {
    }

    private Activity host;

    @Before
    public void setUp() {
        StandInStore.reset();
        AppConfig.setPurchaseSource("");
        AppConfig.setStartApp(false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInStore.reset();
    }

    @Test
    public void launcherOpensTotalPaywallWithPlans() {
        AppConfig.setPurchaseSource("AppStart");
        AppConfig.setStartApp(true);
        PageNavigator.start(host, Next.class);
        VipTotalActivity page = (VipTotalActivity) openStarted(VipTotalActivity.class).get();
        assertPlansShown(page);
        page.findViewById(R.id.iv_close).performClick();
        assertEquals(Next.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promotionOpensBlackPaywallWithCountdown() throws Exception {
        try (PromoServer promo = new PromoServer()) {
            assertTrue(promo.load(host, 1));
            PageNavigator.openPurchasePage(host);
            BlackVipTotalActivity page = (BlackVipTotalActivity) openStarted(BlackVipTotalActivity.class).get();
            assertPlansShown(page);
            // A fresh 24 h countdown.
            assertEquals("24", ((TextView) page.findViewById(R.id.tv_hour)).getText().toString());
            assertTrue(promo.load(host, 0));
        }
    }

    @Test
    public void configCallFailsQuietlyWithoutNetwork() throws Exception {
        try (PromoServer promo = new PromoServer()) {
            promo.stop();
            assertFalse(promo.load(host, 1));
        }
        PageNavigator.openPurchasePage(host);
        assertEquals(VipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipPageOpensWithPlans() {
        PageNavigator.openVipPage(host, 10012);
        assertPlansShown(openStarted(VipActivity.class).get());
    }

    @Test
    public void enhanceEntryOpensEnhancePaywall() {
        // What the photo preview does for an unpaid user who taps enhance.
        AppConfig.setPurchaseSource("RecoveryEnhance");
        new EnhanceUnlockListener() {
            @Override public void onUnlocked() { }
            @Override public void onRewardEarned() { }
        }.startPurchaseFlow(host);
        Intent started = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(161, shadowOf(host).peekNextStartedActivityForResult().requestCode);
        assertEquals(VipEnhanceActivity.class.getName(), started.getComponent().getClassName());
        assertPlansShown(openStarted(VipEnhanceActivity.class).get());
    }

    @Test
    public void enhanceResultShowsWatermarkWhenUnpaid() {
        ImgEnhanceSrcResultActivity.start(host, "/missing/dim.jpg", "/missing/clear.jpg", 148);
        Activity page = openStarted(ImgEnhanceSrcResultActivity.class).get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.watermark).getVisibility());
    }

    @Test
    public void buyingEndsUnpaid() {
        PageNavigator.openVipPage(host, 10012);
        ActivityController<? extends Activity> controller = openStarted(VipActivity.class);
        Activity page = controller.get();
        assertPlansShown(page);
        page.findViewById(R.id.tv_purchase).performClick();
        settle(() -> false, 10);
        assertUnpaid(page);
    }

    @Test
    public void restoreFindsNothing() {
        PageNavigator.openVipPage(host, 10012);
        Activity page = openStarted(VipActivity.class).get();
        assertPlansShown(page);
        page.findViewById(R.id.tv_restore).performClick();
        settle(() -> false, 10);
        assertTrue(page.isFinishing());
        assertUnpaid(page);
    }

    @Test
    public void badlySignedPurchaseIsRefused() throws Exception {
        StandInStore.grantNextPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.obterio.app\","
                + "\"productId\":\"pro_weekly\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"tok\",\"acknowledged\":false}", "bm90IGEgc2lnbmF0dXJl"));
        PageNavigator.openVipPage(host, 10012);
        Activity page = openStarted(VipActivity.class).get();
        assertPlansShown(page);
        page.findViewById(R.id.tv_purchase).performClick();
        settle(() -> false, 10);
        assertUnpaid(page);
    }

    private void assertUnpaid(Activity page) {
        assertFalse(AccountManager.getInstance(page).isSupported());
        assertNotEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** The page the host started, built from the intent PageNavigator made. */
    private ActivityController<? extends Activity> openStarted(Class<? extends Activity> page) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup();
    }

    /** The plans' prices (the stand-in store's list prices) appear once the products load. */
    private static void assertPlansShown(Activity page) {
        View buy = page.findViewById(R.id.tv_purchase) != null ? page.findViewById(R.id.tv_purchase)
                : page.findViewById(R.id.tvPurchase);
        settle(() -> buy.isEnabled() && allText(page.getWindow().getDecorView()).contains("$29.99"), 100);
        String text = allText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("$7.99"));
        assertTrue(text, text.contains("$29.99"));
    }

    static String allText(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Runs the main looper while the billing worker threads answer, until done or out of turns. */
    static void settle(BooleanSupplier done, int turns) {
        for (int i = 0; i < turns && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
