package com.cydalin.whatsdeleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;


import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.whatsdeleted.base.RxBus;
import com.cydalin.whatsdeleted.bean.rxbus.EditMediaBean;
import com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean;
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase;
import com.cydalin.whatsdeleted.ui.activity.EditDeleteMediaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The media edit screen: select all, share the selection, then delete it; the deleted rows
 * leave the database and the screen closes once nothing is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class EditDeleteMediaTest {
    @Before
    public void freshState() {
        MessagesState.reset();
    }


    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static NotifyFileBean keptCopy(File dir, String name, int type) throws Exception {
        File copy = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(copy)) {
            out.write(new byte[]{1, 2, 3});
        }
        return new NotifyFileBean(0, name, copy.getAbsolutePath(), "/sdcard/WhatsApp/" + name, true,
                System.currentTimeMillis(), type, "");
    }

    @Test
    public void selectShareAndDelete() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir("whatsapp");
        NotifyDatabase db = NotifyDatabase.getInstance(app);
        NotifyFileBean a = keptCopy(dir, "a.jpg", 1);
        NotifyFileBean b = keptCopy(dir, "b.mp4", 3);
        ExecutorService dbThread = Executors.newSingleThreadExecutor();
        dbThread.submit(() -> db.getSecondaryDao().insert(a, b)).get();

        Intent start = new Intent(app, EditDeleteMediaActivity.class).putExtra("PKG_NAME", "com.whatsapp");
        EditDeleteMediaActivity screen = Robolectric.buildActivity(EditDeleteMediaActivity.class, start).setup().get();
        waitFor(() -> screen.getAdapter() != null && screen.getAdapter().getItemCount() == 3);

        screen.findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.getAdapter().getMDeletedIdList().size());

        EditMediaBean share = new EditMediaBean();
        share.actionType = EditMediaBean.ActionType.SHARE_MEDIA;
        RxBus.getInstance().post(share);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());

        screen.findViewById(R.id.btn_delete_apps).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.getWindow().findViewById(R.id.dialog_btn_ok).performClick();
        waitFor(screen::isFinishing);
        assertEquals(0, dbThread.submit(() -> db.getSecondaryDao().getByDeleteFlag(true).size()).get().intValue());
    }
}
