/* Stand-in for in-app messaging's trigger flowable module; plain. */
package com.google.firebase.inappmessaging.internal.injection.modules;

import unnamed.EventEmitter;
import unnamed.SubscriberEmitter;

public class ProgrammaticContextualTriggerFlowableModule {
    public static void a(EventEmitter emitter, String trigger) {
    }

    public static void b(ProgrammaticContextualTriggerFlowableModule module, SubscriberEmitter emitter) {
    }
}
