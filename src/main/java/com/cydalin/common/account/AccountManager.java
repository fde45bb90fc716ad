package com.cydalin.common.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cydalin.common.util.DeviceIdUtils;

import java.util.UUID;

import app.dialog.ObjectCallback;
import app.dialog.ResultCallback;

/**
 * The user's account and paid (VIP) state. isSupported() is the VIP gate: it starts false on
 * every install and only setGooglePro(true), which the purchase flow calls after a verified
 * purchase, turns it on. The account server (login, user info, purchase upload) is a sign-in
 * service this build has no connection to: its requests answer with a failure.
 */
public final class AccountManager {
    /** The answer of an account request: the result object (or null) and its status code. */
    public interface RequestCallback {
        void onResult(Object result, int code);
    }

    /** Status of an account request that found no account server. */
    public static final int CODE_NO_SERVER = -1;

    private static final String PREFS = "account";
    private static final String KEY_PRO = "google_pro";
    private static final String KEY_USER = "current_user";
    private static final String KEY_UID = "key_uid";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_TOKEN_STAMP = "token_time_stamp";
    private static final String KEY_PRODUCT = "product_id";

    private static volatile AccountManager sInstance;
    private static String sProductId;
    private final SharedPreferences prefs;
    private final Context context;

    private AccountManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sProductId = prefs.getString(KEY_PRODUCT, "");
    }

    public static AccountManager getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (sInstance == null || sInstance.context != app) {
            synchronized (AccountManager.class) {
                if (sInstance == null || sInstance.context != app) {
                    sInstance = new AccountManager(context);
                }
            }
        }
        return sInstance;
    }

    /** The product of the user's subscription, "" while there is none. */
    public static String getProductId() {
        return sProductId == null ? "" : sProductId;
    }

    public static void setProductId(String productId) {
        sProductId = productId;
        if (sInstance != null) {
            sInstance.prefs.edit().putString(KEY_PRODUCT, productId).apply();
        }
    }

    /** True only for a user whose purchase was verified. */
    public boolean isSupported() {
        return prefs.getBoolean(KEY_PRO, false);
    }

    public void setGooglePro(boolean pro) {
        prefs.edit().putBoolean(KEY_PRO, pro).apply();
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getCurrentUser());
    }

    public String getCurrentUser() {
        return prefs.getString(KEY_USER, "");
    }

    /** This install's own id, made once. */
    public String getKeyUid() {
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }

    public String getClientId() {
        return DeviceIdUtils.getOrCreateDeviceId(context);
    }

    public String getAccessToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public long getTokenTimeStamp() {
        return prefs.getLong(KEY_TOKEN_STAMP, 0);
    }

    public void setTokenTimeStamp(long stamp) {
        prefs.edit().putLong(KEY_TOKEN_STAMP, stamp).apply();
    }

    /** A token is held and its time has not run out. */
    public boolean isTokenValid() {
        return !TextUtils.isEmpty(getAccessToken()) && getTokenTimeStamp() > System.currentTimeMillis();
    }

    public void requestLogin(String user, String password, RequestCallback callback, ObjectCallback done) {
        callback.onResult(null, CODE_NO_SERVER);
        if (done != null) {
            done.onValue(null);
        }
    }

    public void loadUserInfo(ResultCallback callback) {
        callback.onError("no account server");
    }

    public void uploadPurchase(String user, String type, String signature, String purchaseJson, RequestCallback callback) {
        callback.onResult(null, CODE_NO_SERVER);
    }
}
