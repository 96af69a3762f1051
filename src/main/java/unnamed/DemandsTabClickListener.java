/*
 * The active (kind 0) and archive (kind 1) tabs over the demands list switch the list mode.
 */
package unnamed;

import android.view.View;

public final class DemandsTabClickListener implements View.OnClickListener {
    public final byte kind;
    public final MainNavigator navigator;

    public DemandsTabClickListener(MainNavigator navigator, byte kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        navigator.target.setViewArchive(kind == 0 ? "0" : "1");
    }
}
