/* Stand-in for a registered MenuProvider entry. */
package unnamed;

import android.view.MenuItem;

public final class MenuProviderEntry {
    public ItemProvider provider;

    public interface ItemProvider {
        boolean onItemSelected(MenuItem item);
    }
}
