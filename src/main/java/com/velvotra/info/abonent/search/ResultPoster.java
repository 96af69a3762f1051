/*
 * Takes the meta reply on the request thread and hands it to the main thread: the reply is stored
 * in loader there, then the task runs (the search screen rebuilds its filter bar).
 */
package com.velvotra.info.abonent.search;

import android.os.Handler;

import org.json.JSONObject;

public final class ResultPoster implements AbonentsRequest.Callback {
    final Handler handler;
    final Runnable task;

    public ResultPoster(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void onResult(JSONObject reply) {
        handler.post(() -> {
            loader.apply(reply);
            task.run();
        });
    }
}
