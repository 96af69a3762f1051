/*
 * Stand-in for AppCompat's drawable tinting (package-private there): filters a drawable with the
 * tint colour for its state, or clears the filter when the tint info sets nothing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.TintInfo;

public final class DrawableTinter {
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (!tint.mHasTintList && !tint.mHasTintMode) {
            drawable.clearColorFilter();
            return;
        }
        ColorStateList list = tint.mHasTintList ? tint.mTintList : null;
        PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : DrawableManager.DEFAULT_MODE;
        drawable.setColorFilter(list == null || mode == null ? null
                : AppCompatDrawableManager.getPorterDuffColorFilter(list.getColorForState(state, 0), mode));
    }
}
