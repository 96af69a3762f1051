/* Stand-in for appcompat's MenuBuilder.Callback. */
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
