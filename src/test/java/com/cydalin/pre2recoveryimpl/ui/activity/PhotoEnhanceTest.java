package com.cydalin.pre2recoveryimpl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.imgenhance.ui.activity.ImgEnhanceProgressActivity1;
import com.cydalin.imgenhance.ui.activity.ImgEnhanceSrcResultActivity;
import com.cydalin.pre2recoveryimpl.R;
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig;
import com.obterio.app.recoverymodule.bean.DiskInfoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.function.BooleanSupplier;

import enhanceservice.EnhanceService;

/**
 * A paid enhance from the photo preview of a recently deleted photo goes through token, upload,
 * task, result and download against the enhancement service's stand-in, and the result screen
 * opens on the enlarged picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class, shadows = PhotoEnhanceTest.PhoneInetAddressUtils.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEnhanceTest {

    /**
     * What a phone's libcore answers: only an address literal is a numeric address. Robolectric's
     * resolves the name, so the storage SDK takes the stand-in's host name for an IP address.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class PhoneInetAddressUtils {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }

    @After
    public void reset() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).setGooglePro(false);
        PreviewConfig.INSTANCE.clearConfig();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paidEnhanceFromThePreviewShowsTheEnlargedPicture() throws Exception {
        try (EnhanceService service = EnhanceService.start(0)) {
            System.setProperty("obterio.enhance.url", service.url());
            AccountManager.getInstance(RuntimeEnvironment.getApplication()).setGooglePro(true);

            File trashed = new File(Environment.getExternalStorageDirectory(), "DCIM/.trashed/IMG_7.jpg");
            trashed.getParentFile().mkdirs();
            Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(200, 120, 40));
            try (FileOutputStream out = new FileOutputStream(trashed)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            DiskInfoAd item = new DiskInfoAd(trashed.getPath(), 0, "jpg", trashed.getName(), trashed.getPath(), trashed.length(), 1_000_000L);
            PreviewConfig.INSTANCE.setHistory(false).setFileList(List.of(item)).setPosition(0).setFileType(0);
            Intent open = new Intent().putExtra("preview_source", "RecentlyDeleted");
            PreviewPhotoActivity preview = Robolectric.buildActivity(PreviewPhotoActivity.class, open).setup().get();
            waitFor(() -> ((TextView) preview.findViewById(R.id.tv_name)).length() > 0);

            preview.findViewById(R.id.iv_enhance).performClick();
            ShadowActivity.IntentForResult enhance = shadowOf(preview).getNextStartedActivityForResult();
            assertNotNull("enhance opened nothing", enhance);
            assertEquals(ImgEnhanceProgressActivity1.class.getName(), enhance.intent.getComponent().getClassName());

            Activity progress = Robolectric.buildActivity(ImgEnhanceProgressActivity1.class, enhance.intent).setup().get();
            waitFor(progress::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());
            Intent done = shadowOf(progress).getResultIntent();
            shadowOf(preview).receiveResult(enhance.intent, Activity.RESULT_OK, done);

            Intent shown = shadowOf(preview).getNextStartedActivity();
            assertEquals(ImgEnhanceSrcResultActivity.class.getName(), shown.getComponent().getClassName());
            Activity result = Robolectric.buildActivity(ImgEnhanceSrcResultActivity.class, shown).setup().get();
            ImageView enhanced = result.findViewById(R.id.iv_clear);
            waitFor(() -> enhanced.getDrawable() != null);
            assertNotNull("the enhanced picture is not shown", enhanced.getDrawable());

            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(done.getStringExtra("onSuccessFilePath"))) {
                BitmapFactory.decodeStream(in, null, size);
            }
            assertEquals(photo.getWidth() * 2, size.outWidth);
            assertEquals(photo.getHeight() * 2, size.outHeight);
        } finally {
            System.clearProperty("obterio.enhance.url");
        }
    }
}
