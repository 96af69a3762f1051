/* Stand-in for appcompat's MenuPresenter.Callback (close a menu, open a submenu). */
package unnamed;

public interface MenuPresenterCallback {
    void onItemChanged(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuBuilder subMenu);
}
