/*
 * Stand-in for two libraries' static helpers that the build merged into one class: ConstraintLayout's
 * chain solver (applyChainConstraints) and Glide's drawable-to-bitmap converter (convertDrawable).
 * Both are machinery not had here: chains add nothing to the system and no drawable is converted.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class ChainSolver {
    public ChainSolver(int kind) {
    }

    public static void applyChainConstraints(ChainHeadWidget container, LinearSystem system, ArrayList widgets, int orientation) {
    }

    public static DecodeResult convertDrawable(pa bitmapPool, Drawable drawable, int width, int height) {
        return null;
    }
}
