/* Stand-in for in-app messaging's display callbacks: the reasons a message was dismissed or failed. */
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {
    enum InAppMessagingDismissType { }

    enum InAppMessagingErrorReason { }
}
