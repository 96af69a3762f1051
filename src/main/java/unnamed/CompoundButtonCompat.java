/*
 * Static helper that returns the button drawable of a CompoundButton by calling its own getter.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class CompoundButtonCompat {
    /**
     * Returns the drawable used as the compound button image for a CompoundButton.
     */
    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        return compoundButton.getButtonDrawable();
    }
}
