/* Stand-in for appcompat's StandardMenuPopup: its tree observer and layout listener. */
package unnamed;

import android.view.ViewTreeObserver;

public class StandardPopup {
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
