/*
 * Stand-in for Firebase's push message, which can't be reached here: the push's data, a Bundle of
 * strings, read as a map.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) data.put(key, bundle.getString(key));
        return data;
    }
}
