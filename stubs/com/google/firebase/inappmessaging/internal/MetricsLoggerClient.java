/* Stand-in for in-app messaging's metrics logger; plain: nothing is logged here. */
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class MetricsLoggerClient {
    public interface EngagementMetricsLoggerInterface {
        void logEvent(byte[] bytes);
    }

    public static void a(MetricsLoggerClient client, InAppMessage message, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType type, String installationId) {
    }

    public static void b(MetricsLoggerClient client, InAppMessage message, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason reason, String installationId) {
    }
}
