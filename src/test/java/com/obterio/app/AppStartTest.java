package com.obterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cydalin.billing.ui.activity.VipTotalActivity;
import com.cydalin.whatsdeleted.ui.fragment.AppsMainFragment;
import com.obterio.app.ui.fragment.RecycleBinFragment;
import com.obterio.app.ui.fragment.SdcardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;


/**
 * The program's start as the host runs it: the launcher sends an unpaid user to the purchase
 * page, and closing that page reaches the main screen with its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherGoesThroughPurchasePageToMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        // The device's shared storage is mounted, as on a phone.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(AppStartupActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent paywall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(paywall);
        assertEquals(VipTotalActivity.class.getName(), paywall.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(VipTotalActivity.class, paywall).setup().get();
        View close = page.findViewById(com.cydalin.billing.R.id.iv_close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(AppMainActivity.class.getName(), main.getComponent().getClassName());

        AppMainActivity screen = Robolectric.buildActivity(AppMainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup root = (android.view.ViewGroup)
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        com.google.android.material.tabs.TabLayout tabLayout = null;
        androidx.viewpager.widget.ViewPager pager = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child.getId() == R.id.tab_layout) tabLayout = (com.google.android.material.tabs.TabLayout) child;
            if (child.getId() == R.id.vp_pager) pager = (androidx.viewpager.widget.ViewPager) child;
        }
        assertEquals(3, tabLayout.getTabCount());
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        assertTrue(tabs.stream().anyMatch(f -> f instanceof SdcardFragment));
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        tabs = screen.getSupportFragmentManager().getFragments();
        assertTrue(tabs.stream().anyMatch(f -> f instanceof RecycleBinFragment));
        assertTrue(tabs.stream().anyMatch(f -> f instanceof AppsMainFragment));
    }
}
