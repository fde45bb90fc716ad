/*
 * Returns a device identifier that is computed once and then read back from private
 * SharedPreferences.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public abstract class DeviceIdUtils {
    private static final String SHARE_KEY = "DEVICE_ID";

    public static String getOrCreateDeviceId(Context context) {
        String uid = "";
        SharedPreferences sharedPreferences = context.getSharedPreferences("DEVICE_ID", Context.MODE_PRIVATE);
        String uid2 = sharedPreferences.getString("DEVICE_ID", "");
        if (!TextUtils.isEmpty(uid2)) {
            return uid2;
        }
        // With an ANDROID_ID, the UUID is built from its hash and the package name's hash, so the
        // same device and package give the same id again. Each int hash is sign-extended to a
        // long, so a hash of -1 fills all 64 bits with ones. Without an ANDROID_ID, a random UUID
        // is used.
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
        if (TextUtils.isEmpty(androidId)) {
            uid = UUID.randomUUID().toString();
        } else {
            uid = new UUID((long) androidId.hashCode(), (long) context.getPackageName().hashCode()).toString();
        }
        Logger.info("androidId=" + androidId + " uid=" + uid);
        sharedPreferences.edit().putString("DEVICE_ID", uid).apply();
        return uid;
    }

    public static String getDeviceId() {
        return getOrCreateDeviceId(ResourceUtil.getApplication());
    }
}
