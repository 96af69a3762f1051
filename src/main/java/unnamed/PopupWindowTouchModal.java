/*
 * Static wrapper that passes the touch-modal flag straight to the popup window.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowTouchModal {
    public static void setTouchModalCompat(PopupWindow popupWindow, boolean z) {
        popupWindow.setTouchModal(z);
    }
}
