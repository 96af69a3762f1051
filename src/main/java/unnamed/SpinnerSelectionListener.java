/*
 * Item-selected listener whose behavior depends on kind. Kind 0 treats target as a PopupOwner and
 * unhides its list selection. Any other kind forwards the event to the item-selected listener of a
 * SearchView's text field. Nothing-selected events are ignored for every kind.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

public final  class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 selects the popup behavior; any other value selects SearchView forwarding.
     */
    public final byte kind;
    public final Object target;

    private final void onSelectionCleared(AdapterView adapterView) {
    }

    private final void onSelectionUnchanged(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        block0 : switch (this.kind) {
            default: {
                ((AutoCompleteTextView) ((SearchView) this.target).findViewById(androidx.appcompat.R.id.search_src_text)).getOnItemSelectedListener().onItemSelected(adapterView, view, position, id);
                return;
            }
            case 0: {
                // Position -1 (no row) and a missing list both leave the list as it is.
                if (position == -1) break block0;
                PopupListView list = ((PopupOwner) this.target).list;
                if (list == null) break block0;
                list.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (this.kind) {
            default: {
                return;
            }
            case 0:
        }
    }

    public SpinnerSelectionListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
