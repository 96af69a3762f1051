/*
 * Static pass-throughs to the relative-margin and layout-direction methods of
 * ViewGroup.MarginLayoutParams. Each one forwards its arguments and result unchanged, so behaviour
 * is exactly that of the platform methods.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Static helpers for the relative margin and layout direction API of MarginLayoutParams.
 */
public abstract class MarginLayoutParamsCompat {
    public static int getLayoutDirection(ViewGroup.MarginLayoutParams lp) {
        return lp.getLayoutDirection();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginEnd();
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginStart();
    }

    public static boolean isMarginRelative(ViewGroup.MarginLayoutParams lp) {
        return lp.isMarginRelative();
    }

    public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams lp, int layoutDirection) {
        // Start and end margins take effect as left and right only after this resolution. In a
        // left-to-right direction, start maps to left; in right-to-left, start maps to right.
        lp.resolveLayoutDirection(layoutDirection);
    }

    public static void setLayoutDirection(ViewGroup.MarginLayoutParams lp, int layoutDirection) {
        lp.setLayoutDirection(layoutDirection);
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams lp, int marginEnd) {
        lp.setMarginEnd(marginEnd);
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams lp, int marginStart) {
        lp.setMarginStart(marginStart);
    }
}
