/*
 * The staff screens' check for a newer build of the app. The app is installed and updated through
 * the store, which can't be reached here, so there is nothing to check against and the call does
 * nothing.
 */
package com.velvotra.info.general;

import android.app.Activity;

public class app_update {
    public static void checkForUpdate(Activity activity) {
    }
}
