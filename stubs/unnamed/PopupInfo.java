/* Stand-in for CascadingMenuPopup's CascadingMenuInfo: a showing popup and its menu. */
package unnamed;

public class PopupInfo {
    public MenuBuilder menu;
}
