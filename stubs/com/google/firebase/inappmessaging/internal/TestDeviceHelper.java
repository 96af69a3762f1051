/* Stand-in for in-app messaging's test-device helper; plain. */
package com.google.firebase.inappmessaging.internal;

import unnamed.ClientAppInfo;

public class TestDeviceHelper {
    public void processCampaignFetch(ClientAppInfo response) {
    }
}
