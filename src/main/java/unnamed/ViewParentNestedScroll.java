/*
 * Static forwarders that pass each nested-scrolling event straight to the matching ViewParent
 * callback. They add no logic of their own, so return values and array contents come entirely from
 * the parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

/** Dispatchers that dispatch nested scrolling events through a {@link ViewParent} object. */
public abstract class ViewParentNestedScroll {
  /**
   * Returns the parent's answer to whether it accepts a nested scroll along the given axes. The
   * parent gets the accepted and stop calls below only after it returns true here.
   */
  public static boolean dispatchStartNestedScroll(
      ViewParent viewParent, View view, View target, int axes) {
    return viewParent.onStartNestedScroll(view, target, axes);
  }

  public static void dispatchNestedScrollAccepted(
      ViewParent viewParent, View view, View target, int axes) {
    viewParent.onNestedScrollAccepted(view, target, axes);
  }

  public static void dispatchStopNestedScroll(ViewParent viewParent, View view) {
    viewParent.onStopNestedScroll(view);
  }

  public static void dispatchNestedScroll(
      ViewParent viewParent,
      View view,
      int dxConsumed,
      int dyConsumed,
      int dxUnconsumed,
      int dyUnconsumed) {
    viewParent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
  }

  /**
   * The parent writes how much of dx and dy it consumed into consumed[0] and consumed[1]. The
   * caller reads those values back after this returns.
   */
  public static void dispatchNestedPreScroll(
      ViewParent viewParent, View view, int dx, int dy, int[] consumed) {
    viewParent.onNestedPreScroll(view, dx, dy, consumed);
  }

  /**
   * True means the parent consumed the fling.
   */
  public static boolean dispatchNestedFling(
      ViewParent viewParent, View view, float velocityX, float velocityY, boolean consumed) {
    return viewParent.onNestedFling(view, velocityX, velocityY, consumed);
  }

  public static boolean dispatchNestedPreFling(
      ViewParent viewParent, View view, float velocityX, float velocityY) {
    return viewParent.onNestedPreFling(view, velocityX, velocityY);
  }
}
