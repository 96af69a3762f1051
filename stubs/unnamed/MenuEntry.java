/* Stand-in for appcompat's MenuItemImpl, as the menu code passes it along. */
package unnamed;

public class MenuEntry {
}
