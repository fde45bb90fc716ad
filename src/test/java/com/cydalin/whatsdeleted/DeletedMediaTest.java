package com.cydalin.whatsdeleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.FileObserver;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.whatsdeleted.alive.KeepAliveService;
import com.cydalin.whatsdeleted.media.WhatsappFileWatcher;
import com.cydalin.whatsdeleted.media.WhatsappMediaMonitor;
import com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean;
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase;
import com.cydalin.whatsdeleted.ui.fragment.MediaListFragment;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.MediaListItem;

/**
 * A picture WhatsApp saves in its media folder is copied by the keep-alive service; once WhatsApp
 * deletes it, the Media tab lists the kept copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class DeletedMediaTest {
    @Before
    public void freshState() {
        MessagesState.reset();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The event the system gives the folder's watcher when WhatsApp writes a file (Robolectric's observer reports no opens). */
    private static void fileEvent(String folder, int event, String name) {
        List<FileObserver> observers = ReflectionHelpers.getField(WhatsappFileWatcher.getInstance(), "mObserverList");
        for (FileObserver observer : observers) {
            if (folder.equals(ReflectionHelpers.getField(observer, "mRootPath"))) {
                observer.onEvent(event, name);
            }
        }
    }

    @Test
    public void deletedPictureShowsInMediaList() throws Exception {
        File images = tmp.newFolder("WhatsApp Images");
        WhatsappMediaMonitor.mImagePath = images.getAbsolutePath() + "/";

        KeepAliveService service = Robolectric.buildService(KeepAliveService.class).create().startCommand(0, 1).get();
        Looper worker = service.workerThread.getLooper();
        shadowOf(worker).idleFor(Duration.ofSeconds(6));

        File picture = new File(images, "IMG-20240101-WA0001.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0, 1, 2, 3});
        }
        fileEvent(WhatsappMediaMonitor.mImagePath, FileObserver.OPEN, picture.getName());
        shadowOf(worker).idle();
        // The deletion reaches the watcher through Robolectric's file observer.
        assertTrue(picture.delete());
        ExecutorService reader = Executors.newSingleThreadExecutor();
        List<?> deleted = Collections.emptyList();
        for (int i = 0; i < 100 && deleted.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(worker).idle();
            deleted = reader.submit(() -> NotifyDatabase.getInstance(service).getSecondaryDao().getByDeleteFlag(true)).get();
        }
        assertEquals(1, deleted.size());
        NotifyFileBean kept = (NotifyFileBean) deleted.get(0);
        assertTrue(new File(kept.sourcePath).isFile());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaListFragment fragment = MediaListFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 100 && fragment.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<MediaListItem> rows = fragment.getAdapter().getData();
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).isTimeDivider);
        assertEquals(picture.getAbsolutePath(), rows.get(1).originalPath);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
