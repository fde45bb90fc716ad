package com.cydalin.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.ImageView;

import com.cydalin.common.module.app.AppModuleApplication;
import com.otaliastudios.cameraview.CameraDeviceStandIn;
import com.otaliastudios.cameraview.CameraView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.info.AppInfo;
import dialog.SecretDialog;
import com.cydalin.common.base.DialogEvent;

/**
 * The secret camera: a picture taken on the camera screen and imported lands in the secret space
 * at its full size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class CameraTakeTest {

    @After
    public void tearDown() throws Exception {
        for (String name : new String[]{"mApplication", "PATH_VIDEO", "PATH_PHOTO", "mPassword"}) {
            Field field = SecretUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(SecretUtil.INSTANCE, null);
        }
        for (String name : new String[]{"mSetVideo", "mSetPhoto"}) {
            Field field = SecretUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(SecretUtil.INSTANCE)).clear();
        }
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void pictureTakenAndImportedIsInTheSpace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The host's camera as Robolectric shadows it: one back camera with its video profiles.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        for (int quality : new int[]{CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH, CamcorderProfile.QUALITY_480P}) {
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(
                    0, quality, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2_000_000, 30, 640, 480,
                    MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1));
        }
        // The app's start reads the screen size, which the preview decodes to.
        AppInfo.initScreenSize(app);
        SecretUtil.INSTANCE.setApplication(app);
        waitFor(() -> SecretUtil.INSTANCE.getPathPhoto() != null);

        // The secret space's "+" chooser on its photo page: "Camera" starts the camera for a photo.
        Activity space = Robolectric.buildActivity(Activity.class).setup().get();
        new SecretDialog(space, event -> {
            if (event == DialogEvent.CAMERA) CameraTakeActivity.start(space, 153, true);
        });
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera).performClick();
        Intent take = shadowOf(space).getNextStartedActivityForResult().intent;
        CameraTakeActivity camera = Robolectric.buildActivity(CameraTakeActivity.class, take).setup().get();

        // The shutter ignores taps in the screen's first second.
        Thread.sleep(1100);
        camera.findViewById(R.id.iv_take_camera).performClick();
        // Larger than the screen, which the preview decodes it down to.
        CameraDeviceStandIn.deliverPicture((CameraView) camera.findViewById(R.id.camera), 1280, 960, 0xFF2E7D32);
        Intent preview = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(CameraPreviewPictureActivity.class.getName(), preview.getComponent().getClassName());

        CameraPreviewPictureActivity picture = Robolectric.buildActivity(CameraPreviewPictureActivity.class, preview).setup().get();
        // The user imports once the picture shows.
        waitFor(() -> ((ImageView) picture.findViewById(R.id.image)).getDrawable() != null);
        picture.findViewById(R.id.tv_import).performClick();
        waitFor(picture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picture).getResultCode());

        shadowOf(camera).receiveResult(preview, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(1, SecretUtil.INSTANCE.getPhotoValues().size());
        File kept = new File(SecretUtil.INSTANCE.getPhotoValues().iterator().next().path);
        assertEquals(new File(SecretUtil.INSTANCE.getPathPhoto()), kept.getParentFile());
        assertTrue(kept.getName().endsWith("_01.jpg"));
        assertTrue(kept.length() > 0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(kept.getPath(), bounds);
        assertEquals(1280, bounds.outWidth);
        assertEquals(960, bounds.outHeight);
    }
}
