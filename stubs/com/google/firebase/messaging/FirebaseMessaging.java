/*
 * Stand-in for Firebase Cloud Messaging, which can't be reached here: asking for the device's push
 * token gives a task that has already failed.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("Firebase messaging is not reachable here"));
    }

    /** The new-token callback; plain. */
    public static void j(FirebaseMessaging messaging, String token) {
    }
}
