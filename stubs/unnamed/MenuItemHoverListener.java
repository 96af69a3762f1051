/* Stand-in for appcompat's MenuItemHoverListener (hover leaves and enters an item). */
package unnamed;

public interface MenuItemHoverListener {
    void cancelPending(MenuBuilder menu, MenuEntry item);

    void scheduleShow(MenuBuilder menu, MenuEntry item);
}
