/*
 * Hands the admin screen to the bottom bar and the demand tabs, whose items switch its sections.
 */
package unnamed;

import com.velvotra.info.admin.main;

public final class MainNavigator {
    public final main target;

    public MainNavigator(main target) {
        this.target = target;
    }
}
