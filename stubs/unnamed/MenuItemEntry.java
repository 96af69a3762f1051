/* Stand-in for appcompat's MenuItemImpl, as the popup list hands it to the hover listener. */
package unnamed;

public class MenuItemEntry {
}
