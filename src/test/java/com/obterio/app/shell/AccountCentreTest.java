package com.obterio.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.R;
import com.obterio.app.ui.activity.FeedbackActivity;
import com.obterio.app.ui.activity.ReBinGuideActivity;
import com.obterio.app.ui.activity.UserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The account centre as the main screen's title icon opens it, for an unpaid user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class AccountCentreTest {

    @Before
    public void fresh() throws Exception {
        Fresh.preferences();
    }

    static UserCenterActivity openFromMainScreen() {
        // The main screen's title icon calls openActivity(UserCenterActivity.class): a plain intent.
        return Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(AppModuleApplication.sApplication, UserCenterActivity.class)).setup().get();
    }

    private static String next(UserCenterActivity page, int clicked) {
        shadowOf(page).clearNextStartedActivities();
        page.findViewById(clicked).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void unpaidUserSeesTheFreeStateAndEachEntryOpensItsPage() {
        AccountManager.setProductId("weekly");
        UserCenterActivity page = openFromMainScreen();
        assertEquals("Free member", ((TextView) page.findViewById(R.id.tv_vip)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_upgrade).getVisibility());
        assertEquals("", AccountManager.getProductId());

        page.findViewById(R.id.tv_upgrade).performClick();
        ShadowActivity.IntentForResult purchase = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(10005, purchase.requestCode);
        assertTrue(purchase.intent.getComponent().getClassName().startsWith("com.cydalin.billing.ui.activity.Vip"));

        assertEquals(FeedbackActivity.class.getName(), next(page, R.id.main_drawer_feedback_activity));
        assertEquals(ReBinGuideActivity.class.getName(), next(page, R.id.tv_tutorial_re_bin));
        assertEquals("com.cydalin.pre2recoveryimpl.ui.activity.HistoryActivity", next(page, R.id.recover_history));
        assertTrue(next(page, R.id.main_drawer_setting).startsWith("com.obterio.app.ui.activity."));
        assertEquals(Intent.ACTION_SEND, next(page, R.id.main_drawer_share));
        assertTrue(next(page, R.id.tv_tutorial_whatsapp).startsWith("com.cydalin.whatsdeleted."));
    }
}
