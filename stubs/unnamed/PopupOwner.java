/* Stand-in for appcompat's ListPopupWindow, as its runnables reach it; plain: show does nothing here. */
package unnamed;

import android.widget.PopupWindow;

public class PopupOwner {
    public PopupListView list;
    public PopupWindow popupWindow;
    public int maxVisibleChildren;

    public void show() {
    }
}
