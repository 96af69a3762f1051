/* Stand-in for in-app messaging's rate-limit proto: its counter. */
package com.google.firebase.inappmessaging.internal;

public final class RateLimitProto {
    public static final class Counter {
    }
}
