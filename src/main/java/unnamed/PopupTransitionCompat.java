/*
 * Static helpers that set the enter or exit Transition of a PopupWindow by calling its own setters
 * directly.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitionCompat {
    /**
     * Sets the transition used when the popup window is dismissed.
     */
    public static void setExitTransition(PopupWindow popupWindow, Transition transition) {
        popupWindow.setExitTransition(transition);
    }

    /**
     * Sets the transition used when the popup window is shown.
     */
    public static void setEnterTransition(PopupWindow popupWindow, Transition transition) {
        popupWindow.setEnterTransition(transition);
    }
}
