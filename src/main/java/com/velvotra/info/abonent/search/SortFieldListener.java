/*
 * Applies a dropdown choice to the shared sort field. It takes the key at the chosen position,
 * keeps the current direction suffix and runs the callback only when the resulting value changes.
 */
package com.velvotra.info.abonent.search;

import android.view.View;
import android.widget.AdapterView;

import unnamed.StringFormat;

class SortFieldListener implements AdapterView.OnItemSelectedListener {
    private final String[] keys;
    private final Runnable onChanged;
    public SortFieldListener(String[] keys, Runnable onChanged) {
        this.keys = keys;
        this.onChanged = onChanged;
    }
    @Override
    public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
        // For example, with "name_desc" current and "date" chosen, the new field is "date_desc".
        // Any value not ending in "_desc" is given "_asc", and `keys` must match the dropdown
        // positions.
        String dir = filter.sortField.endsWith("_desc") ? "_desc" : "_asc";
        String newField = StringFormat.concat(keys[pos], dir);
        if (!filter.sortField.equals(newField)) { filter.sortField = newField; onChanged.run(); }
    }
    @Override
    public void onNothingSelected(AdapterView<?> p) {}
}
