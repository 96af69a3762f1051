/* Stand-in for appcompat's BaseMenuPresenter: its menu and callback. */
package unnamed;

public class MenuPresenter {
    public MenuBuilder menu;
    public MenuPresenterCallback callback;
}
