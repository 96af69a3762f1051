/* Stand-in for Firebase in-app messaging; plain: no message is shown here. */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;

public class FirebaseInAppMessaging {
    public static void a(FirebaseInAppMessaging messaging, TriggeredInAppMessage message) {
    }
}
