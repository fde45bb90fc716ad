package com.obterio.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.language.LanguageManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.R;
import com.obterio.app.ui.activity.LangSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The language page: its list shows, search filters it, a pick is saved and the app relaunches in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class LanguageSettingTest {

    @After
    public void backToTheDefaultLanguage() throws Exception {
        // Picking a language sets the JVM's default locale and the cached preferences: undo both.
        Fresh.preferences();
        java.util.Locale.setDefault(java.util.Locale.US);
    }

    static RecyclerView laidOut(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void searchPickAndRelaunchInThePickedLanguage() {
        // The settings page opens it through the base activity's openActivity: a plain intent.
        LangSettingActivity page = Robolectric.buildActivity(LangSettingActivity.class,
                new Intent(AppModuleApplication.sApplication, LangSettingActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_language);
        assertNotNull("the list has its adapter", list.getAdapter());
        assertTrue(list.getAdapter().getItemCount() > 10);

        EditText search = page.findViewById(R.id.et_input_lang);
        search.setText("zzz");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_not_found).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        search.setText("DEUT");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());

        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        assertEquals("de", LanguageManager.getSavedLanguage(page));
        Intent relaunch = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(page.isFinishing());

        // After the relaunch a page is built in the saved language and ticks it, first in the list.
        LangSettingActivity again = Robolectric.buildActivity(LangSettingActivity.class).setup().get();
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        RecyclerView.ViewHolder first = laidOut((RecyclerView) again.findViewById(R.id.rv_language))
                .findViewHolderForAdapterPosition(0);
        assertEquals("Deutsch", ((android.widget.TextView) first.itemView.findViewById(R.id.tv_language)).getText().toString());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.iv_select_language).getVisibility());
    }
}
