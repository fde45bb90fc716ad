package com.obterio.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.DialogManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rating.RateDialogHelper;
import rating.ReviewHelper;

/**
 * The rate dialog as the main screen shows it on a "UserCancel" rate event: 1-3 stars open the
 * feedback action, 4-5 the in-app review (Play's FakeReviewManager stands in for the store here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class RatingTest {
    private final AtomicInteger continued = new AtomicInteger();
    private AppCompatActivity main;

    @Before
    public void storeInstalled() throws Exception {
        Fresh.preferences();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(AppModuleApplication.sApplication.getPackageManager()).installPackage(store);
        RateDialogHelper.resetShowing();
        DialogManager.getInstance().dismissViewDialog();
        main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void playReviewManager() {
        ReviewHelper.setManagerFactory(com.google.android.play.core.review.ReviewManagerFactory::create);
    }

    /** The five star views of the shown dialog, left to right. */
    private static List<View> stars() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<View> stars = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), stars);
        assertEquals(5, stars.size());
        return stars;
    }

    private static void collect(View v, List<View> out) {
        if (v instanceof ImageView && !(v instanceof ImageButton) && v.hasOnClickListeners()) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void lowStarsOpenFeedback() {
        RateDialogHelper.showRateDialog(main, RateDialogHelper.UserCancel, continued::incrementAndGet);
        stars().get(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".action.FEEDBACK", feedback.getAction());
        assertEquals(2, feedback.getIntExtra("starIndex", 0));
        assertEquals(1, continued.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Rated once: the dialog is not offered again.
        RateDialogHelper.resetShowing();
        RateDialogHelper.showRateDialog(main, RateDialogHelper.UserCancel, continued::incrementAndGet);
        assertEquals(2, continued.get());
    }

    @Test
    public void highStarsRunTheInAppReview() {
        ReviewHelper.setManagerFactory(FakeReviewManager::new);
        RateDialogHelper.showRateDialog(main, RateDialogHelper.UserCancel, continued::incrementAndGet);
        stars().get(4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ReviewHelper.isAlreadyReviewed(main));
        assertEquals(1, continued.get());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
