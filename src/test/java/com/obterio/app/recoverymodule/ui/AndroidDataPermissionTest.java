package com.obterio.app.recoverymodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.SpUtils;
import com.obterio.app.R;
import com.obterio.app.recoverymodule.ui.activity.RecoveryAndroidDataPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Android/data access screen: "allow" opens the folder picker and a granted folder closes the
 * screen with RESULT_OK; "skip" closes it with RESULT_OK too and counts the skip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class AndroidDataPermissionTest {

    @Test
    public void grantedFolderReturnsOk() {
        RecoveryAndroidDataPermissionActivity activity =
                Robolectric.buildActivity(RecoveryAndroidDataPermissionActivity.class).setup().get();
        activity.findViewById(R.id.btnToNext).performClick();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        Intent granted = new Intent().setData(Uri.parse(
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, granted);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void skipReturnsOkAndCountsTheSkip() {
        RecoveryAndroidDataPermissionActivity activity =
                Robolectric.buildActivity(RecoveryAndroidDataPermissionActivity.class).setup().get();
        activity.findViewById(R.id.btnToSkip).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, SpUtils.getInstance(activity).getInt("android_data_dir_had_skip_time", 0));
    }
}
