/*
 * Shows a string list in a spinner through simple_spinner_item and recolors the closed spinner's
 * text with the theme's main text color for the given activity. Only getView is overridden, so
 * drop-down rows keep their default look.
 */
package com.velvotra.info.demand;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.general.theme_palette;

import java.util.ArrayList;

class ThemedSpinnerAdapter extends ArrayAdapter<String> {
			private final Activity activity;
			public ThemedSpinnerAdapter(AppCompatActivity ctx, ArrayList<String> items, AppCompatActivity specificActivity) {
				super(ctx, android.R.layout.simple_spinner_item, items);
				this.activity = specificActivity;
			}
			@Override public final View getView(int p, View convertView, ViewGroup parent) {
				View v = super.getView(p, convertView, parent);
				if (v instanceof TextView) ((TextView) v).setTextColor(theme_palette.getTextMainColor(activity));
				return v;
			}
		}
