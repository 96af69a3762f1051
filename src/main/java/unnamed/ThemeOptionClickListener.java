/*
 * A choice on the theme settings page: kind 0 saves the light/dark/system mode (0 system, 1 light,
 * 2 dark), kind 1 saves a dark preset and switches to dark mode. Both apply the mode and redraw
 * the screen in the new colours.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.velvotra.info.Auth;
import com.velvotra.info.general.theme;

public final class ThemeOptionClickListener implements View.OnClickListener {
    public final byte kind;
    public final Activity activity;
    public final int value;

    public ThemeOptionClickListener(Activity activity, int value, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor e = activity.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE).edit();
        if (kind == 0) e.putInt("theme_mode", value);
        else e.putInt("dark_theme_preset", value).putInt("theme_mode", 2);
        e.apply();
        theme.applyThemeMode(activity);
        if (activity instanceof Auth) ((Auth) activity).showAuthScreen();
        else activity.recreate();
    }
}
