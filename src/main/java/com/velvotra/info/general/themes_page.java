/*
 * Builds the theme settings screen in code and installs it as the activity's content.
 * showThemePage reads the saved theme_mode from the pc_prefs preferences to mark one of three mode
 * buttons. It then lays out twelve dark presets in rows of two through createThemeCard, and marks
 * the current preset only while theme.isDarkTheme is true. Choices are not applied here: every
 * mode button and preset card gets a ThemeOptionClickListener carrying its index, with byte 0 for
 * mode buttons and 1 for preset cards. The from_admin extra decides whether a back button and
 * window insets are added, leaving both to the wrapper in themes_activity when it is set.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;

import unnamed.RunnableClickListener;
import unnamed.ThemeOptionClickListener;

public class themes_page {
    // Создание кнопки-карточки выбора
    public static LinearLayout createThemeCard(Activity activity, String label, String mainColor, String cardColor, String borderColor, int presetId, boolean isSelected, boolean isLeftCard) {
        // One preset tile: the outer box uses mainColor, the inner sample chip uses cardColor, and
        // both are outlined with borderColor; all three go through Color.parseColor, which throws
        // IllegalArgumentException on a malformed string.
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        int p = theme.dpToPx(activity, 8);
        card.setPadding(p, p, p, p);
        
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(mainColor));
        bg.setCornerRadius(theme.dpToPx(activity, 10));
        // The selected card swaps its 1dp borderColor outline for a 2dp neon one, matching the
        // mode buttons' selection style.
        bg.setStroke(theme.dpToPx(activity, isSelected ? 2 : 1), isSelected ? ContextCompat.getColor(activity, R.color.neon) : Color.parseColor(borderColor));
        card.setBackground(bg);
        
        // Zero width with weight 1 lets each of the two cards take half of the row, whose
        // weightSum is 2.
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        // showThemePage passes isLeftCard true for the left card of each pair, so each card gets
        // 4dp only on its inner side: an 8dp gap between the two cards and no margin at the row
        // edges.
        if (isLeftCard) {
            cardLp.rightMargin = theme.dpToPx(activity, 4);
        } else {
            cardLp.leftMargin = theme.dpToPx(activity, 4);
        }
        card.setLayoutParams(cardLp);
        
        TextView tvName = new TextView(activity);
        tvName.setText(label + (isSelected ? " ✓" : ""));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvName.setTypeface(null, Typeface.BOLD);
        // Name and sample text use fixed colors, not theme_palette, so unlike the mode buttons
        // they do not follow the light/dark mode.
        tvName.setTextColor(isSelected ? ContextCompat.getColor(activity, R.color.neon) : 0xFFE5E7EB);
        tvName.setGravity(Gravity.CENTER);
        tvName.setPadding(0, 0, 0, theme.dpToPx(activity, 5));
        card.addView(tvName);
        
        TextView tvSample = new TextView(activity);
        tvSample.setText("Карточка • Текст");
        tvSample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvSample.setTextColor(0xFF9CA3AF);
        tvSample.setGravity(Gravity.CENTER);
        tvSample.setPadding(theme.dpToPx(activity, 8), theme.dpToPx(activity, 4), theme.dpToPx(activity, 8), theme.dpToPx(activity, 4));
        
        GradientDrawable labelBg = new GradientDrawable();
        labelBg.setColor(Color.parseColor(cardColor));
        labelBg.setCornerRadius(theme.dpToPx(activity, 6));
        labelBg.setStroke(theme.dpToPx(activity, 1), Color.parseColor(borderColor));
        tvSample.setBackground(labelBg);
        card.addView(tvSample);
        
        // presetId is the shared index into showThemePage's preset arrays; flag 1 sets these apart
        // from the mode buttons, which pass 0.
        card.setOnClickListener(new ThemeOptionClickListener(activity, presetId, (byte) 1));
        return card;
    }

    // Установщик страницы
    public static void showThemePage(Activity activity, Runnable onBack) {
        // A missing intent counts as not from admin, so the back button and insets are then added.
        boolean isFromAdmin = activity.getIntent() != null && activity.getIntent().getBooleanExtra("from_admin", false);
        ScrollView scroll = new ScrollView(activity);
        // fillViewport stretches llRoot to the full height when the content is shorter, so its
        // background covers the whole screen.
        scroll.setFillViewport(true);
        scroll.setBackgroundColor(theme_palette.getMainColor(activity));
        
        LinearLayout llRoot = new LinearLayout(activity);
        llRoot.setOrientation(LinearLayout.VERTICAL);
        llRoot.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        llRoot.setBackgroundColor(theme_palette.getMainColor(activity));
        
        int contentPadding = theme.dpToPx(activity, 16);
        llRoot.setPadding(contentPadding, theme.dpToPx(activity, 14), contentPadding, theme.dpToPx(activity, 20));
        
        TextView tvHeader = new TextView(activity);
        tvHeader.setText("🎨 Оформление и темы");
        tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvHeader.setTypeface(null, Typeface.BOLD);
        tvHeader.setTextColor(theme_palette.getTextMainColor(activity));
        tvHeader.setGravity(Gravity.CENTER);
        tvHeader.setPadding(0, 0, 0, theme.dpToPx(activity, 12));
        llRoot.addView(tvHeader);
        
        SharedPreferences prefs = activity.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE);
        // A missing key yields 0, so on first launch the first mode button is marked; a stored
        // value outside 0–2 leaves no button marked.
        final int currentThemeMode = prefs.getInt("theme_mode", 0);

        String[] modeTexts = {"📱 Система", "☀️ Светлая", "🌙 Тёмная"};
        LinearLayout themeModeLayout = new LinearLayout(activity);
        themeModeLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Three buttons of weight 1 with weightSum 3 each get one third of the width.
        themeModeLayout.setWeightSum(3f);
        LinearLayout.LayoutParams modeLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        modeLp.bottomMargin = theme.dpToPx(activity, 16);
        themeModeLayout.setLayoutParams(modeLp);
        
        for (int i = 0; i < 3; i++) {
            final int mode = i;
            boolean isSel = (currentThemeMode == mode);
            
            TextView tvMode = new TextView(activity);
            tvMode.setText(modeTexts[i] + (isSel ? " ✓" : ""));
            tvMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvMode.setTypeface(null, isSel ? Typeface.BOLD : Typeface.NORMAL);
            // The selected mode is shown three ways: bold text, neon text and a 2dp neon outline
            // instead of 1dp.
            tvMode.setTextColor(isSel ? ContextCompat.getColor(activity, R.color.neon) : theme_palette.getTextMainColor(activity));
            tvMode.setGravity(Gravity.CENTER);
            tvMode.setPadding(theme.dpToPx(activity, 6), theme.dpToPx(activity, 10), theme.dpToPx(activity, 6), theme.dpToPx(activity, 10));
            
            GradientDrawable modeBg = new GradientDrawable();
            modeBg.setColor(theme_palette.getCardColor(activity));
            modeBg.setCornerRadius(theme.dpToPx(activity, 8));
            modeBg.setStroke(theme.dpToPx(activity, isSel ? 2 : 1), isSel ? ContextCompat.getColor(activity, R.color.neon) : theme_palette.getBorderColor(activity));
            tvMode.setBackground(modeBg);
            
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            // Only modes 0 and 1 get a right margin, so gaps appear between buttons but not after
            // the last one.
            if (mode < 2) lp.rightMargin = theme.dpToPx(activity, 6);
            tvMode.setLayoutParams(lp);
            // The loop index doubles as the mode value handed to the listener, so button order
            // must match modeTexts and the saved theme_mode values.
            tvMode.setOnClickListener(new ThemeOptionClickListener(activity, mode, (byte) 0));
            themeModeLayout.addView(tvMode);
        }
        llRoot.addView(themeModeLayout);

        TextView tvPresetsHint = new TextView(activity);
        tvPresetsHint.setText("Оттенок тёмной темы (включает тёмный режим):");
        tvPresetsHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvPresetsHint.setTextColor(theme_palette.getTextMutedColor(activity));
        tvPresetsHint.setGravity(Gravity.CENTER);
        tvPresetsHint.setPadding(0, 0, 0, theme.dpToPx(activity, 8));
        llRoot.addView(tvPresetsHint);

        // A card is marked only when dark mode is active and its index matches; in light mode no
        // preset shows a check, even though one is stored.
        int currentDarkPreset = theme.getDarkPreset(activity);
        boolean isDark = theme.isDarkTheme(activity);

        // The four arrays are parallel: position i in each describes one preset, and i is also the
        // presetId passed to createThemeCard, so reordering one array requires reordering all of
        // them.
        String[] presetNames = {
            "Графит (База)", "AMOLED (Чёрный)", "Midnight (Синий)", "Slate (Сланец)", 
            "Nord (Северный)", "Emerald (Изумруд)", "Obsidian (Индиго)", "Espresso (Тёплый)", 
            "Dracula (Контраст)", "Oceanic (Океан)", "Crimson (Рубин)", "Cyberpunk (Ночь)"
        };
        
        String[] presetMainColors = {
            "#181A20", "#000000", "#0B1120", "#0F172A", "#242933", "#071A15", 
            "#13111C", "#181615", "#282A36", "#0E1C26", "#1A0F14", "#090A1A"
        };
        
        String[] presetCardColors = {
            "#252730", "#121316", "#151E32", "#1E293B", "#2E3440", "#0F2922", 
            "#1E1B2E", "#242120", "#343746", "#162936", "#28171E", "#131633"
        };
        
        String[] presetBorderColors = {
            "#3B3E4B", "#24262D", "#233252", "#334155", "#434C5E", "#1B4338", 
            "#2F2A47", "#383330", "#44475A", "#223E52", "#3D222D", "#242959"
        };
        
        // The loop steps by 2, and each pass builds a row with presets i and i+1; with 12 entries
        // that gives 6 rows, each 8dp apart.
        for (int i = 0; i < 12; i += 2) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setWeightSum(2f);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLp.bottomMargin = theme.dpToPx(activity, 8);
            rowLayout.setLayoutParams(rowLp);
            
            rowLayout.addView(createThemeCard(activity, presetNames[i], presetMainColors[i], presetCardColors[i], presetBorderColors[i], i, isDark && currentDarkPreset == i, true));
            // Guards the right card of the pair; i is always even here, so with the bound of 12
            // every row gets both cards.
            if (i + 1 < 12) {
                rowLayout.addView(createThemeCard(activity, presetNames[i+1], presetMainColors[i+1], presetCardColors[i+1], presetBorderColors[i+1], i+1, isDark && currentDarkPreset == i + 1, false));
            }
            llRoot.addView(rowLayout);
        }
        
        // In admin mode the back button is left out, because themes_activity wraps the page in a
        // bottom nav bar instead.
        if (!isFromAdmin) {
            Button btnBack = new Button(activity);
            btnBack.setText("← Назад");
            theme.styleButton(activity, btnBack);
            
            LinearLayout.LayoutParams lpBack = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpBack.topMargin = theme.dpToPx(activity, 14);
            btnBack.setLayoutParams(lpBack);
            // A click runs the caller's onBack Runnable through RunnableClickListener.
            btnBack.setOnClickListener(new RunnableClickListener(new Runnable[]{onBack}, (byte) 4));
            llRoot.addView(btnBack);
        }
        
        scroll.addView(llRoot);

        // This replaces any earlier content, and themes_activity then reads this scroll view as
        // child 0 of android.R.id.content to re-parent it.
        activity.setContentView(scroll);
        // Если мы в админке, то системные отступы будут добавлены вышестоящей обвёрткой nav_bottom
        if (!isFromAdmin) layout.applyWindowInsets(scroll);
    }
}
