/* Stand-in for appcompat's SubMenuBuilder: a submenu, its parent menu and its item. */
package unnamed;

import android.content.Context;

public class SubMenu extends MenuBuilder {
    public final MenuBuilder parentMenu;
    public final MenuEntry item;

    public SubMenu(Context context, MenuBuilder parentMenu, MenuEntry item) {
        super(context);
        this.parentMenu = parentMenu;
        this.item = item;
    }
}
