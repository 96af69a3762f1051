/* Stand-in for Firebase's Deferred component: the handler told when it becomes available. */
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
