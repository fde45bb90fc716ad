/*
 * Combines two storage checks: StorageChecker's grant and, below API 33, LineFileMonitor's
 * data-folder permission. request asks for the first one that is missing, one per call, so a
 * caller may need two rounds before isGranted turns true.
 */
package com.cydalin.whatsdeleted.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cydalin.common.R;
import com.cydalin.whatsdeleted.base.OpenUriPermissionChannel;
import com.cydalin.whatsdeleted.media.LineFileMonitor;
import com.cydalin.whatsdeleted.media.StorageChecker;

public class StoragePermission extends PermissionItem {

    public StoragePermission() {
    }

    public static void onActivityResult(OpenUriPermissionChannel channel,Activity activity, int requestCode, Intent data) {
        // The channel that started the folder request also handles its result; the callback in
        // request passes that same instance.
        channel.handleFolderResult(9011, requestCode, data, activity);
    }

    public boolean isManualSetupNeeded() {
        return false;
    }

    @Override
    public boolean isGranted(Context context, String pkgName) {
        // From API 33 (TIRAMISU) on, the second check is skipped and StorageChecker alone decides.
        return StorageChecker.isStorageGranted(context)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || LineFileMonitor.INSTANCE.hasStoragePermission(context));
    }

    @Override
    public boolean request(Activity activity, String str) {
        if (! StorageChecker.isStorageGranted(activity)) {
            OpenUriPermissionChannel channel = new OpenUriPermissionChannel();
            // A new channel is made on each call and captured by the callback, which routes the
            // result back through onActivityResult.
            channel.requestFolderAccess(activity, "app_whatsapp_uri", ( requestCode, data) -> onActivityResult(channel, activity, requestCode, data));
        } else {
            LineFileMonitor fm = LineFileMonitor.INSTANCE;
            // Reached only once the folder grant exists, and unlike isGranted it runs on every API
            // level; nothing is requested when both checks already pass.
            if (!fm.hasStoragePermission(activity)) {
                fm.requestDataFolderAccess(activity);
            }
        }
        return false;
    }

    @Override
    public int getTip() {
        return R.string.wrong_storage_tip;
    }
}
