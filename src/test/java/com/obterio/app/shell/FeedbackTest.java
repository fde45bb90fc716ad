package com.obterio.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.R;
import com.obterio.app.ui.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Feedback, opened by the rating dialog's action: each check refuses its field, a full form is accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class FeedbackTest {

    /** The rating dialog's low-star path: the package's FEEDBACK action, resolved through the manifest. */
    static FeedbackActivity openByAction() {
        Context app = AppModuleApplication.sApplication;
        Intent intent = new Intent(app.getPackageName() + ".action.FEEDBACK").putExtra("starIndex", 2);
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(FeedbackActivity.class.getName(), target.activityInfo.name);
        intent.setClassName(app, target.activityInfo.name);
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    private static String text(FeedbackActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyFormIsRefusedAndAFullOneIsAccepted() {
        FeedbackActivity page = openByAction();
        View submit = page.findViewById(R.id.btn_submit);
        submit.performClick();
        assertEquals("Information is incomplete", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.ll_submit_rel).getVisibility());

        ((EditText) page.findViewById(R.id.et_email)).setText("user@mail.example");
        page.findViewById(R.id.tvProblemSuggestion).performClick();
        ((EditText) page.findViewById(R.id.et_description)).setText("The scan stopped after the first folder.");
        submit.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_submit_rel).getVisibility());
        assertEquals("Submitted successfully", text(page, R.id.tv_submit_rel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachFieldCheckRefusesItsInput() {
        FeedbackActivity page = openByAction();
        View submit = page.findViewById(R.id.btn_submit);
        EditText email = page.findViewById(R.id.et_email);
        EditText description = page.findViewById(R.id.et_description);

        email.setText("not an address");
        page.findViewById(R.id.tvProblemOthers).performClick();
        submit.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_email_error).getVisibility());

        email.setText("user@mail.example");
        description.setText("too short");
        submit.performClick();
        assertEquals("Please include at least 20 characters", text(page, R.id.tv_description_error));

        description.setText("12345678901234567890!!");
        submit.performClick();
        assertTrue(text(page, R.id.tv_description_error).startsWith("It looks like you entered too many numbers"));
        assertEquals(View.GONE, page.findViewById(R.id.ll_submit_rel).getVisibility());

        // Offline, a valid form shows the failure banner and the form stays.
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        description.setText("The scan stopped after the first folder.");
        submit.performClick();
        assertEquals("Failed to submit", text(page, R.id.tv_submit_rel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(page.isFinishing());
    }
}
