/*
 * Reads the theme settings stored in the "pc_prefs" shared preferences and applies shared styling
 * to buttons and inputs. theme_mode chooses light, dark or system, and applyThemeMode and
 * isDarkTheme each read it on their own. dark_theme_preset feeds the palette lookups in
 * theme_palette. The styling methods take colors from theme_palette and sizes from dimension
 * resources.
 */
package com.velvotra.info.general;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;

import com.velvotra.info.R;

public class theme {
    public static void applyThemeMode(Context ctx) {
        SharedPreferences p = ctx.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE);
        int mode;
        // Stored 1 is always light and 2 always dark; 0 and any other value follow the system.
        switch (p.getInt("theme_mode", 0)) {
            case 1:  mode = AppCompatDelegate.MODE_NIGHT_NO; break; // всегда светлая
            case 2:  mode = AppCompatDelegate.MODE_NIGHT_YES; break; // всегда тёмная
            default: mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM; break; // как в системе
        }
        // The setter runs only when the mode differs from AppCompatDelegate.getDefaultNightMode(), so
        // repeated calls with the same preference do nothing.
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    public static boolean isDarkTheme(Context ctx) {
        int m = ctx.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE).getInt("theme_mode", 0);
        if (m == 1) return false;
        if (m == 2) return true;
        // For 0 or any unknown value, the answer comes from Resources.getSystem(), the system-wide
        // configuration, not the context's own resources.
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int getDarkPreset(Context ctx) {
        return ctx.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE).getInt("dark_theme_preset", 0);
    }

    public static int dpToPx(Context ctx, int dp) {
        // The cast truncates toward zero: 1dp at density 2.75 gives 2.75, which becomes 2 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    public static void styleButton(Context ctx, Button b) {
        b.setAllCaps(false);
        // The tint is cleared before the custom GradientDrawable background is installed below.
        ViewCompat.setBackgroundTintList(b, null);
        b.setTextColor(theme_palette.getTextMainColor(ctx));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(theme_palette.getCardColor(ctx));
        bg.setStroke(ctx.getResources().getDimensionPixelSize(R.dimen.btn_border), theme_palette.getBorderColor(ctx));
        bg.setCornerRadius(ctx.getResources().getDimensionPixelSize(R.dimen.btn_radius));
        b.setBackground(bg);
        int ph = ctx.getResources().getDimensionPixelSize(R.dimen.btn_pad_h);
        int pv = ctx.getResources().getDimensionPixelSize(R.dimen.btn_pad_v);
        b.setPadding(ph, pv, ph, pv);
    }

    public static void styleBottomButton(Context ctx, Button b) {
        // Applies the normal button style first, then replaces the layout params with full width
        // and a bottom margin. These params take effect only inside a LinearLayout.
        styleButton(ctx, b);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = ctx.getResources().getDimensionPixelSize(R.dimen.btn_margin_bottom);
        b.setLayoutParams(lp);
    }

    public static void styleEditText(Context ctx, EditText e) {
        e.setTextColor(theme_palette.getTextMainColor(ctx));
        e.setHintTextColor(theme_palette.getTextMutedColor(ctx));
        int p = ctx.getResources().getDimensionPixelSize(R.dimen.input_pad);
        e.setPadding(p, p, p, p);
        // Full width with a bottom margin, as for bottom buttons. Like those, this replaces any
        // layout params set earlier.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = ctx.getResources().getDimensionPixelSize(R.dimen.input_margin_bottom);
        e.setLayoutParams(lp);
    }
}
