/* Stand-in for in-app messaging's message stream; plain: no campaign passes and none is fetched. */
package com.google.firebase.inappmessaging.internal;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import unnamed.CampaignContent;
import unnamed.CreateEmitter;
import unnamed.JsonErrors;
import unnamed.MessageSettings;
import unnamed.MessageTrigger;
import unnamed.os;

public class InAppMessageStreamManager {
    public static boolean j(String trigger, CampaignContent campaign) {
        return false;
    }

    public static void D(Task task, Executor executor, CreateEmitter emitter) {
    }

    public static Object F(InAppMessageStreamManager manager, String trigger, MessageTrigger a, MessageSettings b, JsonErrors c, os d) {
        return null;
    }
}
