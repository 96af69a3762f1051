/* Stand-in for in-app messaging's programmatic triggers: the listener told of a trigger. */
package com.google.firebase.inappmessaging.internal;

public class ProgramaticContextualTriggers {
    public interface Listener {
        void onEventTrigger(String trigger);
    }
}
