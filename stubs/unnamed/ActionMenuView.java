/*
 * Stand-in for appcompat's ActionMenuView as its menu callback reads it: the item-click listener
 * (z) and the menu-mode callback (u), which appcompat keeps package-private.
 */
package unnamed;

public class ActionMenuView {
    public MenuItemClickListener z;
    public ToolbarMenuListener u;
}
