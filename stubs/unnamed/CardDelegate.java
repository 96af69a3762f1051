/*
 * Stand-in for CardView's delegate interface (package-private in androidx.cardview): the card's
 * background and settings, and the padding that leaves room for its shadow.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardDelegate {
    Drawable getCardBackground();

    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    void setShadowPadding(int left, int top, int right, int bottom);

    View getCardView();
}
