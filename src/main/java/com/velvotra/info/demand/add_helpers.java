/*
 * Builds labelled form inputs for the demand form and starts background loading of its street and
 * type lists. createField and createInlineField both add a createLabel heading before their
 * EditText. loadStreets wires a street adapter whose change observer copies the loaded lists into
 * the picker. getExtra turns a missing extra or a null intent into an empty string, so callers can
 * test with isEmpty.
 */
package com.velvotra.info.demand;

import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.address.street;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.util.ArrayList;

import unnamed.StreetDataLoader;

public class add_helpers {

	public static EditText createField(AppCompatActivity ctx, LinearLayout parent, String label, String hint, String text) {
		// The label is added before the input, so the heading always sits directly above its field
		// in the parent.
		parent.addView(createLabel(ctx, label));
		EditText et = new EditText(ctx);
		et.setHint(hint);
		et.setText(text);
		et.setTextColor(theme_palette.getTextMainColor(ctx));
		et.setHintTextColor(theme_palette.getTextMutedColor(ctx));
		parent.addView(et);
		return et;
	}

	public static EditText createInlineField(AppCompatActivity ctx, LinearLayout parent, String label, String hint, String text, boolean addMargin) {
		LinearLayout col = new LinearLayout(ctx);
		col.setOrientation(LinearLayout.VERTICAL);
		// Zero width with weight 1 makes the columns split the row equally, so three inline fields
		// each get a third of the space left after margins.
		LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		if (addMargin) colParams.rightMargin = theme.dpToPx(ctx, 8);
		col.setLayoutParams(colParams);
		col.addView(createLabel(ctx, label));

		EditText et = new EditText(ctx);
		et.setHint(hint);
		et.setText(text);
		et.setSingleLine(true);
		et.setTextColor(theme_palette.getTextMainColor(ctx));
		et.setHintTextColor(theme_palette.getTextMutedColor(ctx));
		col.addView(et);
		parent.addView(col);
		return et;
	}

	public static TextView createLabel(AppCompatActivity ctx, String text) {
		TextView tv = new TextView(ctx);
		tv.setText(text);
		tv.setTextColor(ContextCompat.getColor(ctx, R.color.neon));
		// 10 dp of top padding separates a label from the field above it, and 2 dp below keeps it
		// close to its own field.
		tv.setPadding(0, theme.dpToPx(ctx, 10), 0, theme.dpToPx(ctx, 2));
		return tv;
	}

	// ─── Загрузка справочников (улицы, типы заявок) ───

	public static void loadStreets(final AppCompatActivity ctx, final street.SimpleStreetPicker picker, final String[] selectedStreetId, final ArrayList<String> typeIds, final ArrayList<String> typeNames, final ArrayAdapter<String> typeAdapter, final Spinner spinnerType) {
		final Spinner streetSpinner = new Spinner(ctx);
		final ArrayList<String> streetIds = new ArrayList<>();
		final ArrayList<String> streetNames = new ArrayList<>();
		// A placeholder with id "0" shows until the loader fills the lists. The observer below
		// also reads "0" as no street.
		streetIds.add("0"); streetNames.add("Загрузка улиц...");

		final ArrayAdapter<String> streetAdapter = new ThemedSpinnerAdapter(ctx, streetNames, ctx);
		streetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		streetSpinner.setAdapter(streetAdapter);
		streetAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override public void onChanged() {
				// Clearing before addAll keeps the picker lists an exact copy of the street lists
				// after every change, with no duplicates.
				picker.ids.clear();
				picker.ids.addAll(streetIds);
				picker.names.clear();
				picker.names.addAll(streetNames);
				// This runs only for a real id. The name at the first matching index goes into the
				// picker, with programmaticSet raised only around setText and setSelection.
				if (!"0".equals(selectedStreetId[0]) && !selectedStreetId[0].isEmpty()) {
					for (int i = 0; i < streetIds.size(); i++) {
						if (streetIds.get(i).equals(selectedStreetId[0])) {
							picker.programmaticSet = true;
							picker.etStreet.setText(streetNames.get(i));
							picker.etStreet.setSelection(streetNames.get(i).length());
							picker.programmaticSet = false;
							break;
						}
					}
				}
			}
		});
		// The id is read once here, so the loader gets the value held when loading began, even if
		// the holder changes later.
		final String savedStreetId = selectedStreetId[0];
		// Each call runs one loader task on a thread of its own, which ends with it.
		new Thread(new StreetDataLoader(savedStreetId, typeIds, streetIds, streetNames, streetAdapter, streetSpinner, typeNames, typeAdapter, spinnerType)).start();
	}

	public static String getExtra(String key, Intent intent) {
		// A null intent and an absent key both give "", never null.
		String v = intent != null ? intent.getStringExtra(key) : null;
		return (v != null) ? v : "";
	}
}
