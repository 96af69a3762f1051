/*
 * Builds a street input: an EditText followed by a hidden suggestion box in the parent, and
 * returns a SimpleStreetPicker holding the field and two parallel lists, ids and names, which
 * start empty and must be filled by the caller. On every text change the watcher filters names by
 * the typed text and rebuilds the box. Tapping an entry hands the picker, the name, the box, the
 * listener and the matching id to CancelAutopayClickListener. Code that writes the field text
 * itself can set programmaticSet to keep the watcher from reacting.
 */
package com.velvotra.info.abonent.address;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.form.ui;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CancelAutopayClickListener;
import unnamed.ClickDispatcher;

public class street {

    /**
     * State shared between the caller and the watcher; ids.get(i) is read for every matching index
     * of names, so ids must be at least as long as names.
     */
    public static class SimpleStreetPicker {
        public final List<String> ids = new ArrayList<>();
        public final List<String> names = new ArrayList<>();
        public EditText etStreet;
        public boolean programmaticSet = false;
    }

    public interface OnStreetSelected { void onStreetSelected(String streetId); }

    public static SimpleStreetPicker createStreetPicker(AppCompatActivity c, LinearLayout parent, String hint, OnStreetSelected listener) {
        SimpleStreetPicker picker = new SimpleStreetPicker();

        picker.etStreet = new EditText(c);
        picker.etStreet.setFocusable(true);
        picker.etStreet.setFocusableInTouchMode(true);
        picker.etStreet.setClickable(true);
        picker.etStreet.setInputType(
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        picker.etStreet.setImeOptions(EditorInfo.IME_ACTION_DONE);
        picker.etStreet.setSingleLine(true);
        picker.etStreet.setHint(hint);
        picker.etStreet.setTextColor(theme_palette.getTextMainColor(c));
        picker.etStreet.setHintTextColor(theme_palette.getTextMutedColor(c));
        picker.etStreet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ui.styleEditText(c, picker.etStreet);
        picker.etStreet.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        picker.etStreet.setOnClickListener(new ClickDispatcher(picker.etStreet, c, (byte) 7));

        // The field is added to the parent before the suggestion box, so the box always sits
        // directly below it.
        parent.addView(picker.etStreet);

        // Список підказок під полем, показується під час введення.
        final LinearLayout suggestBox = new LinearLayout(c);
        suggestBox.setOrientation(LinearLayout.VERTICAL);
        // The box starts hidden; only the watcher makes it visible, and only when at least one
        // name matches.
        suggestBox.setVisibility(View.GONE);
        GradientDrawable sugBg = new GradientDrawable();
        sugBg.setColor(theme_palette.getCardColor(c));
        sugBg.setStroke(theme.dpToPx(c, 1), ContextCompat.getColor(c, R.color.neon));
        sugBg.setCornerRadius(theme.dpToPx(c, 6));
        suggestBox.setBackground(sugBg);
        parent.addView(suggestBox);

        picker.etStreet.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int st, int c2, int a3) {}
            public void onTextChanged(CharSequence s, int st, int b, int c3) {}
            public void afterTextChanged(Editable s) {
                // While programmaticSet is true the watcher returns before clearing the box, so
                // the old suggestions stay as they were.
                if (picker.programmaticSet) return;
                // The query is trimmed and lower-cased with Locale.ROOT, the same way each name is
                // lower-cased below, so matching ignores case.
                String q = s.toString().trim().toLowerCase(Locale.ROOT);
                suggestBox.removeAllViews();
                // Fewer than two characters clears and hides the box; for example " a " trims to
                // "a" and shows nothing.
                if (q.length() < 2) { suggestBox.setVisibility(View.GONE); return; }
                int shown = 0;
                for (int i = 0; i < picker.names.size(); i++) {
                    String name = picker.names.get(i);
                    // This is a substring match anywhere in the name, so typing "ain" matches both
                    // "Main" and "Fountain".
                    if (name.toLowerCase(Locale.ROOT).contains(q)) {
                        final String fId = picker.ids.get(i);
                        // A 1 px divider goes before every item except the first, so n items get
                        // n-1 dividers.
                        if (shown > 0) {
                            View sep = new View(c);
                            sep.setBackgroundColor(Color.parseColor(theme.isDarkTheme(c) ? "#3B3E4B" : "#CBD5E1"));
                            sep.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            suggestBox.addView(sep);
                        }
                        TextView item = new TextView(c);
                        item.setText(name);
                        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        item.setTextColor(ContextCompat.getColor(c, R.color.neon));
                        // Marked with "keep_text_color", the same tag the card label carries.
                        item.setTag("keep_text_color");
                        int pad = theme.dpToPx(c, 10);
                        item.setPadding(pad, theme.dpToPx(c, 8), pad, theme.dpToPx(c, 8));
                        item.setOnClickListener(new CancelAutopayClickListener(picker, name, suggestBox, listener, fId));
                        suggestBox.addView(item);
                        // Stops after the twelfth match, so later names are not shown even if they
                        // match.
                        if (++shown >= 12) break;
                    }
                }
                // With no match the box is hidden, since all of its views were removed above.
                suggestBox.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
            }
        });

        return picker;
    }

}
