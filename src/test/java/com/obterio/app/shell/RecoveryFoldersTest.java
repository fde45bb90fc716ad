package com.obterio.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;
import com.obterio.app.R;
import com.obterio.app.ui.adapter.SettingPathAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.recover.db.FolderNameValidator;
import app.recover.db.RecoverPathEntity;
import dialog.FolderDialog;

import com.cydalin.common.base.ui.dialog.CommonBaseDialog;
import com.cydalin.pre2recoveryimpl.ui.dialog.RecoverEventDialog;

/**
 * The settings page's recovery folders: the new-folder dialog refuses a bad name and adds a good
 * one; a long-pressed folder is deleted after its confirmation. Both reach the Room table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class RecoveryFoldersTest {
    private AppCompatActivity settings;

    @Before
    public void openDatabase() throws Exception {
        Fresh.preferences();
        // The application builds it off the main thread at start; Room refuses the main thread.
        Executors.newSingleThreadExecutor().submit(() -> RecoverPathDatabase.initInstance(AppModuleApplication.sApplication)).get();
        settings = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void closeDatabase() throws Exception {
        RecoverPathDatabase db = RecoverPathDatabase.getInstance();
        if (db != null) {
            db.close();
        }
        Fresh.clear(RecoverPathDatabase.class, "mInstance");
        Fresh.clear(FolderNameValidator.class, "mInstance", "dbInstance");
    }

    private static List<String> storedPaths() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> {
            List<String> paths = new ArrayList<>();
            for (RecoverPathEntity e : RecoverPathDatabase.getInstance().getDao().getAll()) {
                paths.add(e.path);
            }
            return paths;
        }).get();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void newFolderDialogRefusesBadNamesAndAddsAGoodOne() throws Exception {
        List<DialogEvent> results = new ArrayList<>();
        FolderDialog dialog = new FolderDialog(settings, results::add);
        EditText name = dialog.findViewById(R.id.dialog_edit_text);
        View ok = dialog.findViewById(R.id.dialog_btn_ok);

        ok.performClick();
        assertEquals("Please enter a folder name", ShadowToast.getTextOfLatestToast());
        name.setText("a/b");
        ok.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("A folder name can't contain"));
        name.setText("dcim");
        ok.performClick();
        assertEquals("This folder already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());

        name.setText("Holiday");
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(DialogEvent.OK), results);
        waitFor(() -> {
            try {
                return storedPaths().contains("Holiday");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void longPressedFolderIsDeletedAfterConfirmation() throws Exception {
        RecoverPathDatabase db = RecoverPathDatabase.getInstance();
        Executors.newSingleThreadExecutor().submit(() -> {
            db.getDao().insert(new RecoverPathEntity("Holiday", System.currentTimeMillis() + 1000));
            db.loadPathList();
        }).get();
        assertEquals(3, db.getPathList().size());

        RecyclerView list = new RecyclerView(settings);
        list.setLayoutManager(new LinearLayoutManager(settings));
        SettingPathAdapter adapter = new SettingPathAdapter(settings);
        list.setAdapter(adapter);
        settings.setContentView(list);
        View row = LanguageSettingTest.laidOut(list).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Holiday", ((android.widget.TextView) row.findViewById(R.id.tv_path)).getText().toString());

        row.findViewById(R.id.ll_item).performLongClick();
        row = LanguageSettingTest.laidOut(list).findViewHolderForAdapterPosition(2).itemView;
        View delete = row.findViewById(R.id.btn_delete_path);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_btn_ok).performClick();
        waitFor(() -> {
            try {
                return !storedPaths().contains("Holiday");
            } catch (Exception e) {
                return false;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void recoverDialogRefusesTheNewFolderRowWithoutAName() {
        List<CommonBaseDialog.EventType> results = new ArrayList<>();
        new RecoverEventDialog(settings, results::add).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView paths = dialog.findViewById(R.id.dialog_rv_paths);
        // Rows: the app folder, the phone album, then the new folder.
        LanguageSettingTest.laidOut(paths).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb).performClick();
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals("Please enter a folder name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());
    }
}
