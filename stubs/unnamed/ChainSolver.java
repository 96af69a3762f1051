/*
 * Stands in for a merged class of static helpers: Guava's Preconditions checks that gRPC, kotlinx and
 * the JSON reader call (checkNotNull, checkArgument, checkState, checkPositionIndexes), Rx's
 * requireNonNull, ConstraintLayout's
 * chain solver (applyChainConstraints) and Glide's drawable-to-bitmap converter (convertDrawable). The
 * checks work; chains add nothing to the system and no drawable is converted.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class ChainSolver {
    public ChainSolver(int kind) {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    public static void applyChainConstraints(ChainHeadWidget container, LinearSystem system, ArrayList widgets, int orientation) {
    }

    public static DecodeResult convertDrawable(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        return null;
    }
}
