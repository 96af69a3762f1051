/*
 * Factory helpers that build the rows, text fields and spinners used by address.buildAddressViews.
 * Each field gets zero width and a layout weight, so siblings in a row share the width by ratio,
 * plus an optional 6 dp right gap. When an onChange task is given, each widget is wired to notify
 * it: text fields through a focus-change listener, spinners through an item-selected listener.
 */
package com.velvotra.info.address;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.form.ui;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import unnamed.PhoneFocusListener;
import unnamed.TripleAction;

public class fields {
    public static LinearLayout createRow(AppCompatActivity activity) {
        // The row takes the full width with wrap-content height. A 4 dp top margin
        // separates it from the row above.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = theme.dpToPx(activity, 4);
        row.setLayoutParams(rowParams);
        return row;
    }

    /**
     * The onChange task is passed to a PhoneFocusListener set as the focus-change listener. No
     * text watcher is added here, so keystrokes alone trigger nothing from this helper.
     */
    public static EditText createEditText(AppCompatActivity activity, String hint, int inputType, float weight, boolean addGap, TripleAction onChange) {
        EditText inputField = new EditText(activity);
        inputField.setHint(hint);
        inputField.setInputType(inputType);
        inputField.setSingleLine(true);
        inputField.setTextColor(theme_palette.getTextMainColor(activity));
        inputField.setHintTextColor(theme_palette.getTextMutedColor(activity));
        ui.styleEditText(activity, inputField);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        if (addGap) params.rightMargin = theme.dpToPx(activity, 6);
        inputField.setLayoutParams(params);
        if (onChange != null) inputField.setOnFocusChangeListener(new PhoneFocusListener(onChange, (byte) 1));
        return inputField;
    }

    /**
     * The spinner has no adapter yet; data.fillSpinner or the flat-type code in
     * data.fillAddressViews supplies one later.
     */
    public static Spinner createSpinner(AppCompatActivity activity, float weight, boolean addGap, TripleAction onChange) {
        Spinner spinner = new Spinner(activity);
        LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        if (addGap) spParams.rightMargin = theme.dpToPx(activity, 6);
        spinner.setLayoutParams(spParams);
        if (onChange != null) {
            // The first selection comes from setting the adapter, not from the user
            final boolean[] firstSelection = {true};
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (firstSelection[0]) {
                        firstSelection[0] = false;
                        return;
                    }
                    onChange.run();
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        return spinner;
    }
}
