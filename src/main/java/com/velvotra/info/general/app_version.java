/*
 * The staff's "about" screen, opened from the bottom navigation: the app's version and, while a PIN
 * is set, a button that switches it off (set_pin with an empty PIN through ActionClickListener2
 * mode 0; MultiCallback kind 7 takes the reply and rebuilds this screen).
 */
package com.velvotra.info.general;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.BuildConfig;

import unnamed.ActionClickListener2;

public class app_version extends AppCompatActivity {

    public static final int defaultFlags = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle("О приложении");
        buildVersionScreen();
    }

    public final void buildVersionScreen() {
        SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        scroll.setBackgroundColor(theme_palette.getMainColor(this));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = theme.dpToPx(this, 16);
        root.setPadding(pad, pad, pad, pad);

        TextView version = new TextView(this);
        version.setText("Связь Плюс\n" + BuildConfig.APP_VER);
        version.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        version.setTextColor(theme_palette.getTextMainColor(this));
        version.setGravity(Gravity.CENTER);
        root.addView(version);

        boolean pinOn = prefs.getBoolean("pin_enabled", false);
        TextView pinState = new TextView(this);
        pinState.setText(pinOn ? "Вход по PIN-коду включён" : "Вход по PIN-коду выключен");
        pinState.setTextColor(theme_palette.getTextMutedColor(this));
        pinState.setGravity(Gravity.CENTER);
        pinState.setPadding(0, pad, 0, pad / 2);
        root.addView(pinState);
        if (pinOn) {
            Button off = new Button(this);
            off.setText("Отключить PIN-код");
            theme.styleButton(this, off);
            off.setOnClickListener(new ActionClickListener2(this, off, prefs.getString("login", ""),
                    prefs.getString("pass", ""), prefs.getString("role", ""), prefs));
            root.addView(off);
        }
        scroll.addView(root);
        setContentView(scroll);
    }
}
