/* Stand-in for Firebase's instance-id bridge: the listener told of a new token. */
package com.google.firebase.iid.internal;

public interface FirebaseInstanceIdInternal {
    interface NewTokenListener {
        void onNewToken(String token);
    }
}
