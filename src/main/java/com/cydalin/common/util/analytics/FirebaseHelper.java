/*
 * Holds a lazily created FirebaseAnalytics instance and the current messaging token. logAppStart
 * logs an "AppStart" event and starts fetchFirebaseToken, which reloads the token cached in
 * SpUtils and then asks FirebaseMessaging asynchronously; a failed task retries with a higher
 * count, and a successful one goes through setFirebaseToken, which starts an AppInitRequest only
 * when the token differs from the one held.
 */
package com.cydalin.common.util.analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.info.AppInfo;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cydalin.common.apidrfone.AppInitRequest;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.SpUtils;

public abstract class FirebaseHelper {

    private static final String mPrefixName = "";
    private static FirebaseAnalytics mAppAnalyticsFirebase;
    private static final String KEY_FIREBASE_TOKEN = "FIREBASE_TOKEN";
    private static String firebaseToken;

    /**
     * Returns "" before any token is known, never null.
     */
    public static String getFirebaseToken() {
        return firebaseToken == null ? "" : firebaseToken;
    }

    public static void logAppStart() {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        if(firebaseAnalytics == null) {
            return;
        }
        firebaseAnalytics.logEvent("AppStart", null);
        fetchFirebaseToken(0);
    }

    /**
     * A missing instance is a hard error in debug builds, with the message telling whether the
     * application object was null; other builds return null, which callers such as logAppStart
     * must check.
     */
    public static FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics instance = getAnalyticsInstance();
        if (instance == null) {
            // 实例化失败
            if (AppInfo.isDebugBuild()) {
                throw new IllegalArgumentException("实例化失败 " + (AppModuleApplication.sApplication == null));
            }
        }
        return instance;
    }



    /**
     * Stays null until AppModuleApplication.sApplication is set; once created, the instance is
     * reused.
     */
    public static FirebaseAnalytics getAnalyticsInstance() {
        if(mAppAnalyticsFirebase == null && AppModuleApplication.sApplication != null) {
            mAppAnalyticsFirebase = FirebaseAnalytics.getInstance(AppModuleApplication.sApplication);
        }
        return mAppAnalyticsFirebase;
    }

    public static void fetchFirebaseToken(final int retryCount) {
        // Counts 0, 1 and 2 proceed; any higher count ends the retry chain.
        if(retryCount > 2) {
            return;
        }
        // Loading the stored token first means setFirebaseToken compares against the value
        // saveFirebaseToken last wrote, so an unchanged token starts no AppInitRequest.
        firebaseToken = SpUtils.getInstance(AppModuleApplication.sApplication).getString(KEY_FIREBASE_TOKEN, null);
         FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            onTokenTaskComplete(retryCount, task);
        }).addOnFailureListener(e -> {
            onTokenFailure(retryCount, e);
        });

    }

    public static void onTokenFailure(int retryCount, Exception e) {
        fetchFirebaseToken(retryCount + 1);
    }

    public static void onTokenTaskComplete(int retryCount, @NonNull Task<String> task) {
        // If task is failed then fetch the token again.
        if (!task.isSuccessful()) {
            fetchFirebaseToken(retryCount + 1);
            return;
        }

        // If token is successfully fetched.
        String token = task.getResult();
        setFirebaseToken(token);
    }

    /**
     * Only updates memory; persisting is left to saveFirebaseToken, which ignores null or empty
     * tokens.
     */
    public static void setFirebaseToken(String token) {
        if(token == null) {
            return;
        }
        if(token.equals(firebaseToken)) {
            return;
        }
        firebaseToken = token;
        new AppInitRequest().start();
    }

    public static void saveFirebaseToken(String token) {
        if(TextUtils.isEmpty(token)) {
            return;
        }
        SpUtils.getInstance(AppModuleApplication.sApplication).putString(KEY_FIREBASE_TOKEN, token);
    }
}
