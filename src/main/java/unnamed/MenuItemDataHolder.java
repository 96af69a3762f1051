package unnamed;

/**
 * Gets and sets the MenuEntry held by an implementer.
 */
public interface MenuItemDataHolder {
    void setItemData(MenuEntry itemData);

    MenuEntry getItemData();
}
