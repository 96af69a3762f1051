/* Stand-in for appcompat's MenuAdapter: a menu's items as a list adapter. */
package unnamed;

import android.widget.BaseAdapter;

public abstract class MenuListAdapter extends BaseAdapter {
    public MenuModel menu;

    @Override
    public abstract MenuItemEntry getItem(int position);
}
