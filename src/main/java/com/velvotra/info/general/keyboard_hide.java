/*
 * Hides the soft keyboard when a screen goes to the background, so it does not stay open over the
 * next screen. App registers it once for every activity of the process.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class keyboard_hide implements Application.ActivityLifecycleCallbacks {

    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(new keyboard_hide());
    }

    // скрыть клавиатуру окна активности
    public static void hide(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    @Override public void onActivityPaused(Activity activity) { hide(activity); }
    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
