/*
 * Handles each edit of the search field. Typing non-empty text clears the server and online-only
 * filters, the five-digit auto-lookup state on the screen is updated, and the search runs again.
 */
package com.velvotra.info.abonent.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.velvotra.info.general.theme_recolor;

class SearchTextWatcher implements TextWatcher {
    final search screen;
    public SearchTextWatcher(search screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence t, int s, int c, int a) {}
    @Override
    public void onTextChanged(CharSequence t, int s, int b, int c) {}
    @Override
    public void afterTextChanged(Editable editable) {
        String query = editable.toString().trim();
        // The filter bar is rebuilt only when one of these filters was actually set, so ordinary
        // typing does not redraw it on every keystroke.
        if (!query.isEmpty() && (!filter.selectedServer.isEmpty() || filter.onlyOnline)) {
            filter.selectedServer = "";
            filter.onlyOnline = false;
            filter.buildFilterBar(screen, search.getFilterBox(screen), loader.cachedStreets, new RecolorTask(this));
            theme_recolor.applyTheme(screen);
        }
        // For example, typing "12345" the first time triggers a lookup and stores it, and another
        // edit that still leaves "12345" does not. Cutting it to "1234" clears the stored value,
        // so typing "12345" again triggers once more.
        boolean isCompleteAccount = query.matches("\\d{5}");
        boolean triggerAutoLookup = isCompleteAccount && !query.equals(search.getLastAutoLookupQuery(screen));
        if (triggerAutoLookup) {
            search.setLastAutoLookupQuery(screen, query);
        } else if (query.length() < 5) {
            search.setLastAutoLookupQuery(screen, "");
        }
        screen.runSearch(triggerAutoLookup);
    }

}
