/*
 * Runs one step against a search screen, chosen by mode: 0 runs the search, 2 reloads the filters,
 * and 1 and every other value apply the theme mode before running the search.
 */
package unnamed;

import com.velvotra.info.abonent.search.search;
import com.velvotra.info.general.theme;

public final class SearchTask implements Runnable {
    public final byte mode;
    public final search target;

    public SearchTask(search target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        search target = this.target;
        // Mode 1 and the default branch do exactly the same work.
        switch (mode) {
            case 0: {
                target.runSearch(false);
                return;
            }
            case 1: {
                theme.applyThemeMode(target);
                target.runSearch(false);
                return;
            }
            case 2: {
                target.reloadFilters();
                return;
            }
            default: {
                theme.applyThemeMode(target);
                target.runSearch(false);
                return;
            }
        }
    }
}
