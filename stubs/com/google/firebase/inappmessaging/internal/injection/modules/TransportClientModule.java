/* Stand-in for in-app messaging's transport module; plain: engagement bytes are not sent here. */
package com.google.firebase.inappmessaging.internal.injection.modules;

import unnamed.EventTransport;

public class TransportClientModule {
    public static void a(EventTransport transport, byte[] bytes) {
    }
}
