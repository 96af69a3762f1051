/* Stand-in for ActionMenuView's OnMenuItemClickListener. */
package unnamed;

public interface MenuItemClickListener {
}
