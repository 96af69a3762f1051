/* Stand-in for appcompat's ActionMode.Callback, as the action mode forwards item clicks. */
package unnamed;

import android.view.MenuItem;

public interface ActionModeListener {
    boolean onActionItemClicked(Object mode, MenuItem item);
}
