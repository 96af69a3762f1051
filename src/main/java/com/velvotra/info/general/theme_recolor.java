/*
 * Forwards an activity to theme.applyThemeMode, so the saved theme preference sets the night mode.
 */
package com.velvotra.info.general;

import android.app.Activity;

public class theme_recolor {
    /** Применяет сохранённый режим темы; для null ничего не делает. */
    public static void applyTheme(Activity act) {
        if (act == null) return;
        theme.applyThemeMode(act);
    }
}
