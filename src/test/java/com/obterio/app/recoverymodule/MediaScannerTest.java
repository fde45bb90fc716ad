package com.obterio.app.recoverymodule;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The recently-deleted scan keeps photos and videos of trash folders (DCIM, Pictures, Movies and
 * the hidden folders of /sdcard/Android and /sdcard/Android/data), skips small files and files
 * outside trash, and lists trash newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaScannerTest {
    private final List<File> made = new ArrayList<>();

    private File put(String path, int size, long time) throws Exception {
        File file = new File(path);
        File dir = file.getParentFile();
        List<File> dirs = new ArrayList<>();
        for (File d = dir; d != null && !d.exists(); d = d.getParentFile()) dirs.add(0, d);
        dir.mkdirs();
        made.addAll(dirs);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(time);
        made.add(file);
        return file;
    }

    @After
    public void cleanUp() {
        for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
    }

    @Test
    public void listsTrashedPhotosAndVideosNewestFirst() throws Exception {
        File oldPhoto = put("/sdcard/DCIM/.trashed_scan_test/IMG_1.jpg", 2048, 1_000_000L);
        File newVideo = put("/sdcard/Movies/.Trash_scan_test/VID_1.mp4", 4096, 2_000_000L);
        File appTrash = put("/sdcard/Android/data/.trash_scan_test/IMG_2.png", 2048, 1_500_000L);
        put("/sdcard/DCIM/.trashed_scan_test/tiny.jpg", 10, 3_000_000L);
        put("/sdcard/DCIM/.trashed_scan_test/notes.txt", 2048, 3_000_000L);
        put("/sdcard/Pictures/Camera_scan_test/IMG_3.jpg", 2048, 3_000_000L);

        List<Object> result = new ArrayList<>();
        new MediaScanner(value -> result.addAll((List<?>) value)).run();

        assertEquals(List.of(newVideo, appTrash, oldPhoto), result);
    }
}
