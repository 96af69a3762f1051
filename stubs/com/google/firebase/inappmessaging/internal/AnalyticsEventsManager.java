/* Stand-in for in-app messaging's analytics events manager; plain. */
package com.google.firebase.inappmessaging.internal;

import unnamed.ClientAppInfo;

public class AnalyticsEventsManager {
    public void updateContextualTriggers(ClientAppInfo response) {
    }
}
