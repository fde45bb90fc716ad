/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), a push service
 * that needs a Firebase project and Google's servers. With neither, no token can be had: the
 * token task fails. Only the members the app calls.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("no push service in this build"));
    }
}
