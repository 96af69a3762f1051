/*
 * Runs one of two actions on a popup owner, chosen by the type byte: type 0 hides the list
 * selection and requests layout, and any other type shows the popup again.
 */
package unnamed;

import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

public final class PopupRunnable implements Runnable {
    public final PopupOwner popup;
    public final byte type;

    public PopupRunnable(PopupOwner popup, byte type) {
        this.type = type;
        this.popup = popup;
    }

    public final void run() {
        switch (type) {
            case 0:
                // Hide the list selection and lay the list out again
                PopupListView popupList = popup.list;
                if (popupList == null) {
                    return;
                }
                popupList.setListSelectionHidden(true);
                popupList.requestLayout();
                return;
            default:
                // Show the popup again when the list holds more items than it displays
                PopupListView popupList2 = popup.list;
                // Showing again goes ahead only when the list is attached, holds more items than
                // child views, and has no more than maxVisibleChildren children.
                if (popupList2 == null || !ViewCompat.isAttachedToWindow(popupList2) || popup.list.getCount() <= popup.list.getChildCount() || popup.list.getChildCount() > popup.maxVisibleChildren) {
                    return;
                }
                popup.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                popup.show();
                return;
        }
    }
}
