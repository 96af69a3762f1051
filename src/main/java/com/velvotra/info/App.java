/*
 * Sets the default night mode to follow the system at process start and registers keyboard_hide
 * with this application.
 */
package com.velvotra.info;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.velvotra.info.general.keyboard_hide;

public class App extends Application {
    
    @Override
    public final void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        keyboard_hide.register(this);
    }
}
