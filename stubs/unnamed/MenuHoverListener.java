/* Stand-in for appcompat's MenuItemHoverListener, as the popup list calls it. */
package unnamed;

public interface MenuHoverListener {
    void onItemHoverExit(MenuModel menu, MenuItemEntry item);

    void onItemHoverEnter(MenuModel menu, MenuItemEntry item);
}
