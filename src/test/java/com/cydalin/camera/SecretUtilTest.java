package com.cydalin.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.cydalin.common.bean.AlbumDataBean;
import com.cydalin.common.bean.SecretDataBean;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** SecretUtil's rules: the PIN kept as a hash, what counts as in the space, move versus copy, export. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class SecretUtilTest {
    private final SecretUtil secret = SecretUtil.INSTANCE;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        secret.setApplication(app);
        for (int i = 0; i < 250 && secret.getPathPhoto() == null; i++) Thread.sleep(20);
        secret.clearPassword();
    }

    @After
    public void tearDown() throws Exception {
        for (String name : new String[]{"mApplication", "PATH_VIDEO", "PATH_PHOTO", "mPassword"}) {
            Field field = SecretUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(secret, null);
        }
        for (String name : new String[]{"mSetVideo", "mSetPhoto"}) {
            Field field = SecretUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(secret)).clear();
        }
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static Boolean result(BlockingQueue<Boolean> answers) throws Exception {
        Boolean answer = answers.poll(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void pinIsKeptAsAHashAndSurvivesARestart() throws Exception {
        assertFalse(secret.hasPassword());
        secret.modifyPassword("2580");
        String stored = SpUtils.getInstance(RuntimeEnvironment.getApplication())
                .getString("_SECRET_SPACE_PASSWORD_KEY", "");
        assertFalse(stored.isEmpty());
        assertNotEquals("2580", stored);
        assertFalse(secret.verifyPassword(""));
        assertFalse(secret.verifyPassword("2581"));

        // A new process reads the PIN back from the preferences.
        tearDown();
        setUpWithoutClearing();
        assertTrue(secret.hasPassword());
        assertTrue(secret.verifyPassword("2580"));
        secret.clearPassword();
        assertFalse(secret.hasPassword());
    }

    private void setUpWithoutClearing() throws Exception {
        secret.setApplication(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 250 && secret.getPathPhoto() == null; i++) Thread.sleep(20);
    }

    @Test
    public void importByMoveRemovesTheGalleryFileAndTheSpaceKnowsItByNameDateAndSize() throws Exception {
        File source = write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/cat.jpg"), 300);
        SecretImportFilesInfo picked = new SecretImportFilesInfo();
        picked.addFile(new AlbumDataBean(source.getPath(), source.getName(), source.length(), source.lastModified(), false));
        BlockingQueue<Boolean> answers = new ArrayBlockingQueue<>(1);
        secret.importFiles(picked, true, answers::add);
        assertEquals(Boolean.TRUE, result(answers));

        assertFalse("moved", source.exists());
        SecretDataBean kept = secret.getPhotoValues().iterator().next();
        assertTrue(kept.name.endsWith("_1.jpg"));
        File inSpace = new File(kept.path);
        assertTrue(secret.isInSpace(inSpace.getPath(), kept.name));
        inSpace.setLastModified(inSpace.lastModified() - 60_000);
        assertFalse("another date is another file", secret.isInSpace(inSpace.getPath(), kept.name));
        assertFalse(secret.isInSpace(inSpace.getPath(), "other.jpg"));
    }

    @Test
    public void exportCopiesOnlyTheSelectedFilesToDcim() throws Exception {
        File a = write(new File(secret.getPathVideo(), "1700000000000_1.mp4"), 10);
        File b = write(new File(secret.getPathVideo(), "1700000000000_2.mp4"), 20);
        SecretDataBean first = new SecretDataBean(a, true);
        SecretDataBean second = new SecretDataBean(b, true);
        second.isSelect = true;
        BlockingQueue<Boolean> answers = new ArrayBlockingQueue<>(2);

        secret.exportFiles(new ArrayList<>(), answers::add);
        assertEquals(Boolean.FALSE, result(answers));

        List<SecretDataBean> list = Arrays.asList(first, second);
        secret.exportFiles(list, answers::add);
        assertEquals(Boolean.TRUE, result(answers));
        File[] exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Videos").listFiles();
        assertEquals(1, exported.length);
        assertEquals("Video_1700000000000_2.mp4", exported[0].getName());
        assertTrue("the space keeps its copy", b.exists());
    }
}
