/*
 * The app's push-message service: a push that announces a new demand (data title and body) is handed
 * to the open staff screen as the broadcast that admin.main registers for, com.velvotra.info.NEW_DEMAND.
 */
package com.velvotra.info;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class push extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        sendBroadcast(new Intent("com.velvotra.info.NEW_DEMAND").setPackage(getPackageName())
                .putExtra("title", data.get("title")).putExtra("body", data.get("body")));
    }
}
