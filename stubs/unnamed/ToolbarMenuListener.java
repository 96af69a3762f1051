/* Stand-in for Toolbar's menu listener: its host's menu providers and the menu-mode callback; plain. */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class ToolbarMenuListener implements MenuItemClickListener {
    public Host host;

    public void onMenuClosed(MenuBuilder menu) {
    }

    public static final class Host {
        public MenuHost menuHost;
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuProviderEntry> providers = new CopyOnWriteArrayList<>();
    }
}
