package com.cydalin.whatsdeleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.SpUtils;
import com.cydalin.whatsdeleted.alive.KeepAliveService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The boot broadcast reaches NotificationServiceRestartReceiver through the manifest and starts
 * the keep-alive service, as long as the Messages tab switched keep-alive on. The receiver acts
 * up to Android 14, so the tests run its broadcast as that version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class RestartReceiverTest {
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private Intent bootAsAndroid14(Application app) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void bootStartsKeepAlive() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.getInstance(app).putBoolean("KeepAliveServiceFlag", true);
        Intent started = bootAsAndroid14(app);
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bootStartsNothingWhileKeepAliveIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.getInstance(app).putBoolean("KeepAliveServiceFlag", false);
        assertNull(bootAsAndroid14(app));
    }
}
