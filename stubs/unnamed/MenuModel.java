/* Stand-in for appcompat's MenuBuilder, as the popup list closes it; plain. */
package unnamed;

public class MenuModel {
    public void close(boolean closeAllMenus) {
    }
}
