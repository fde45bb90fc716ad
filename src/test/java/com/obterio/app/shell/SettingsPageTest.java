package com.obterio.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;
import com.obterio.app.R;
import com.obterio.app.ui.activity.LangSettingActivity;
import com.obterio.app.ui.activity.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Executors;

import app.recover.db.FolderNameValidator;

/** The settings page as the account centre opens it: folders, new folder, PIN switch, language row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class SettingsPageTest {

    @Before
    public void openDatabase() throws Exception {
        Fresh.preferences();
        Executors.newSingleThreadExecutor().submit(() -> RecoverPathDatabase.initInstance(AppModuleApplication.sApplication)).get();
    }

    @After
    public void closeDatabase() throws Exception {
        RecoverPathDatabase.getInstance().close();
        Fresh.clear(RecoverPathDatabase.class, "mInstance");
        Fresh.clear(FolderNameValidator.class, "mInstance", "dbInstance");
    }

    @SuppressWarnings("unchecked")
    static Activity openFromAccountCentre() throws Exception {
        UserCenterActivity centre = AccountCentreTest.openFromMainScreen();
        centre.findViewById(R.id.main_drawer_setting).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void foldersPinAndLanguage() throws Exception {
        Activity settings = openFromAccountCentre();
        RecyclerView folders = settings.findViewById(R.id.rv_paths);
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("English", ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());

        settings.findViewById(R.id.iv_new_folder).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("Holiday");
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        for (int i = 0; i < 100 && RecoverPathDatabase.getInstance().getPathList().size() < 3; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, folders.getAdapter().getItemCount());

        // The PIN switch of the secret space opens its PIN screen.
        RecyclerView pins = LanguageSettingTest.laidOut((RecyclerView) settings.findViewById(R.id.rv_secret_space));
        pins.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_pin).performClick();
        Intent pin = shadowOf(settings).getNextStartedActivity();
        assertTrue(pin.getComponent().getClassName().startsWith("com.cydalin.telberel.ui.activity.TelbeRelPwd"));

        settings.findViewById(R.id.ll_lang).performClick();
        assertEquals(LangSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
