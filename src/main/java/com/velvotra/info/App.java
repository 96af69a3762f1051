/*
 * Sets the default theme mode to -1 at process start and registers keyboard_hide with this
 * application.
 */
package com.velvotra.info;

import android.app.Application;

import com.velvotra.info.general.keyboard_hide;

import unnamed.ThemeModes;

public class App extends Application {
    
    @Override
    public final void onCreate() {
        super.onCreate();
        ThemeModes.setDefaultMode(-1);
        keyboard_hide.register(this);
    }
}
