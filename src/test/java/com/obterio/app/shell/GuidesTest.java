package com.obterio.app.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.ui.activity.SwipeGuideDialog;
import com.obterio.app.R;
import com.obterio.app.ui.activity.NewbieGuideSdcardDialog;
import com.obterio.app.ui.activity.ReBinGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The three guides: each shows once, as its caller asks for it, and closes on its button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class GuidesTest {

    @Before
    public void noGuideSeenYet() throws Exception {
        Fresh.preferences();
        java.lang.reflect.Field shown = SwipeGuideDialog.class.getDeclaredField("mShowed");
        shown.setAccessible(true);
        shown.setBoolean(null, false);
    }

    @After
    public void guidesDueAgain() throws Exception {
        // The guides keep "already shown" in static fields too: later tests start unseen.
        Fresh.set(SwipeGuideDialog.class, "mShowed", false);
        Fresh.set(ReBinGuideActivity.class, "showGuideBool", true);
        Fresh.preferences();
    }

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void recycleBinGuideIsDueUntilShownAndClosesOnBack() {
        // The recycle bin asks shouldShowGuide, then opens the page with a plain intent.
        assertTrue(ReBinGuideActivity.shouldShowGuide());
        ReBinGuideActivity guide = Robolectric.buildActivity(ReBinGuideActivity.class,
                new Intent(AppModuleApplication.sApplication, ReBinGuideActivity.class)).setup().get();
        assertFalse(ReBinGuideActivity.shouldShowGuide());
        guide.findViewById(R.id.btn_back).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void homeGuideShowsOnlyTheFirstTime() {
        AppCompatActivity main = host();
        NewbieGuideSdcardDialog.showIfFirstTime(main);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof NewbieGuideSdcardDialog && guide.isShowing());
        guide.findViewById(R.id.btn_got_it).performClick();
        assertFalse(guide.isShowing());

        NewbieGuideSdcardDialog.showIfFirstTime(main);
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void swipeGuideShowsOncePerInstall() {
        AppCompatActivity preview = host();
        SwipeGuideDialog.showIfNeeded(preview, "Photo");
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof SwipeGuideDialog && guide.isShowing());
        guide.findViewById(R.id.btn_got_it).performClick();
        assertFalse(guide.isShowing());

        SwipeGuideDialog.showIfNeeded(preview, "Photo");
        assertSame(guide, ShadowDialog.getLatestDialog());
        assertNotSame(null, guide);
    }
}
