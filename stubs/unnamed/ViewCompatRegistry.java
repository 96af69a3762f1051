/*
 * Stand-in for ViewCompat's private map of views to their property animators.
 */
package unnamed;

import java.util.WeakHashMap;

public final class ViewCompatRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
