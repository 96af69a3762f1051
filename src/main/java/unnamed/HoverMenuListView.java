/*
 * Popup menu list that reports hover changes item by item and maps two arrow keys to opening a
 * submenu or closing the menu. onHoverEvent turns the pointer position into a menu item, skipping
 * header rows, and tells the listener about exits and entries only when the hovered item changes.
 * The constructor fixes the key fields from the layout direction, and both methods expect the
 * adapter to be a MenuListAdapter, possibly wrapped in a HeaderViewListAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class HoverMenuListView extends PopupListView {
    public final byte collapseKey;
    public final byte expandKey;
    /**
     * Hover events are only translated into items while a listener is set; with null, only the
     * default handling runs.
     */
    public MenuHoverListener hoverListener;
    public MenuItemEntry hoveredItem;

    public HoverMenuListView(Context context, boolean takeFocus) {
        super(context, takeFocus);
        // In right-to-left layouts the left and right keys swap roles
        if (View.LAYOUT_DIRECTION_RTL == context.getResources().getConfiguration().getLayoutDirection()) {
            this.expandKey = (byte) KeyEvent.KEYCODE_DPAD_LEFT;
            this.collapseKey = (byte) KeyEvent.KEYCODE_DPAD_RIGHT;
        } else {
            this.expandKey = (byte) KeyEvent.KEYCODE_DPAD_RIGHT;
            this.collapseKey = (byte) KeyEvent.KEYCODE_DPAD_LEFT;
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        MenuItemEntry item;
        MenuListAdapter adapter;
        int itemPosition;
        if (this.hoverListener != null) {
            ListAdapter listAdapter = getAdapter();
            int headersCount = 0;
            if (listAdapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
                headersCount = headerViewListAdapter.getHeadersCount();
                adapter = (MenuListAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                adapter = (MenuListAdapter) listAdapter;
            }
            // A hover exit, a point off every row, a header row, or a row past the adapter's end all
            // give a null item. Example: with one header, pointToPosition 3 gives item 2, while
            // position 0 gives -1 and so null.
            if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT || (itemPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY())) == -1 || (itemPosition -= headersCount) < 0 || itemPosition >= adapter.getCount()) {
                item = null;
            } else {
                item = adapter.getItem(itemPosition);
            }
            MenuItemEntry previous = this.hoveredItem;
            if (previous != item) {
                MenuModel menu = adapter.menu;
                // Exit for the old item is sent before the field changes and enter for the new one
                // after, so the listener always sees them in that order.
                if (previous != null) {
                    this.hoverListener.onItemHoverExit(menu, previous);
                }
                this.hoveredItem = item;
                if (item != null) {
                    this.hoverListener.onItemHoverEnter(menu, item);
                }
            }
        }
        return super.onHoverEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        ListMenuItemView listMenuItemView = (ListMenuItemView) this.getSelectedView();
        if (listMenuItemView != null) {
            if (keyCode == expandKey) {
                if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                    performItemClick(listMenuItemView, this.getSelectedItemPosition(), this.getSelectedItemId());
                }
                // The key is consumed even when the item is disabled or has no submenu.
                return true;
            }
            if (keyCode == collapseKey) {
                setSelection(-1);
                ListAdapter adapter = getAdapter();
                MenuListAdapter menuAdapter = adapter instanceof HeaderViewListAdapter
                        ? (MenuListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuListAdapter) adapter;
                MenuModel menu = menuAdapter.menu;
                menu.close(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public void setHoverListener(MenuHoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }
}
