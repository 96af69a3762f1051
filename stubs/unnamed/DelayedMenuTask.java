/* Stand-in for the delayed submenu task of CascadingMenuPopup; plain. */
package unnamed;

public final class DelayedMenuTask implements Runnable {
    public final Object owner;
    public final PopupInfo next;
    public final MenuEntry item;
    public final MenuBuilder menu;
    public final byte kind;

    public DelayedMenuTask(Object owner, PopupInfo next, MenuEntry item, MenuBuilder menu, byte kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    /**
     * Empty, whereas appcompat's task closes the next menu and opens the item's submenu.
     */
    @Override
    public void run() {
    }
}
