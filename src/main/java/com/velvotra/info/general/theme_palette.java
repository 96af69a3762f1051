/*
 * Resolves theme colors from theme's dark flag and dark preset number. In light theme each getter
 * returns a light color resource. In dark theme the four background and border getters map presets
 * 1 to 11 to fixed colors and fall back to the dark resource for 0 or any other value. The same
 * preset number therefore gives a matching main, card, bar and border color. Text and phone colors
 * ignore the preset and switch only between dark and light resources.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;

public class theme_palette {

    /** Основной фон: в тёмной теме зависит от выбранного тёмного пресета. */
    public static int getMainColor(Context ctx) {
        if (!theme.isDarkTheme(ctx)) return ContextCompat.getColor(ctx, R.color.bg_main_light);
        int p = theme.getDarkPreset(ctx);
        // Each call reads the preferences twice, once for the dark flag and once for the preset. A
        // preset outside 1 to 11 reaches the resource fallback.
        if (p == 1) return 0xFF000000; if (p == 2) return 0xFF0B1120; if (p == 3) return 0xFF0F172A;
        if (p == 4) return 0xFF242933; if (p == 5) return 0xFF071A15; if (p == 6) return 0xFF13111C;
        if (p == 7) return 0xFF181615; if (p == 8) return 0xFF282A36; if (p == 9) return 0xFF0E1C26;
        if (p == 10) return 0xFF1A0F14; if (p == 11) return 0xFF090A1A;
        return ContextCompat.getColor(ctx, R.color.bg_main_dark);
    }

    /** Фон карточек, кнопок и обычных строк. */
    public static int getCardColor(Context ctx) {
        if (!theme.isDarkTheme(ctx)) return ContextCompat.getColor(ctx, R.color.bg_card_light);
        int p = theme.getDarkPreset(ctx);
        // Preset numbering matches getMainColor, so preset 3 here pairs with preset 3's main, bar
        // and border colors.
        if (p == 1) return 0xFF121316; if (p == 2) return 0xFF151E32; if (p == 3) return 0xFF1E293B;
        if (p == 4) return 0xFF2E3440; if (p == 5) return 0xFF0F2922; if (p == 6) return 0xFF1E1B2E;
        if (p == 7) return 0xFF242120; if (p == 8) return 0xFF343746; if (p == 9) return 0xFF162936;
        if (p == 10) return 0xFF28171E; if (p == 11) return 0xFF131633;
        return ContextCompat.getColor(ctx, R.color.bg_card_dark);
    }

    /** Фон полос (например, строки «Итого»). */
    public static int getBarColor(Activity act) {
        // Unlike the other getters, this one takes an Activity, though it only uses it as a
        // context.
        if (!theme.isDarkTheme(act)) return ContextCompat.getColor(act, R.color.bg_bar_light);
        int p = theme.getDarkPreset(act);
        if (p == 1) return 0xFF0A0A0C; if (p == 2) return 0xFF0F172A; if (p == 3) return 0xFF162033;
        if (p == 4) return 0xFF292F3B; if (p == 5) return 0xFF0B221C; if (p == 6) return 0xFF181624;
        if (p == 7) return 0xFF1E1B1A; if (p == 8) return 0xFF21222C; if (p == 9) return 0xFF12232F;
        if (p == 10) return 0xFF211319; if (p == 11) return 0xFF0E1026;
        return ContextCompat.getColor(act, R.color.bg_bar_dark);
    }


    public static int getBorderColor(Context ctx) {
        if (!theme.isDarkTheme(ctx)) return ContextCompat.getColor(ctx, R.color.border_light);
        int p = theme.getDarkPreset(ctx);
        if (p == 1) return 0xFF24262D; if (p == 2) return 0xFF233252; if (p == 3) return 0xFF334155;
        if (p == 4) return 0xFF434C5E; if (p == 5) return 0xFF1B4338; if (p == 6) return 0xFF2F2A47;
        if (p == 7) return 0xFF383330; if (p == 8) return 0xFF44475A; if (p == 9) return 0xFF223E52;
        if (p == 10) return 0xFF3D222D; if (p == 11) return 0xFF242959;
        return ContextCompat.getColor(ctx, R.color.border_dark);
    }

    public static int getTextMutedColor(Context ctx) {
        // Muted text depends only on dark or light, not on the preset.
        return ContextCompat.getColor(ctx, theme.isDarkTheme(ctx) ? R.color.text_muted_dark : R.color.text_muted_light);
    }

    public static int getPhoneColor(Context ctx) {
        return ContextCompat.getColor(ctx, theme.isDarkTheme(ctx) ? R.color.phone_dark : R.color.phone_light);
    }

    public static int getTextMainColor(Context ctx) {
        return ContextCompat.getColor(ctx, theme.isDarkTheme(ctx) ? R.color.text_main_dark : R.color.text_main_light);
    }
}
