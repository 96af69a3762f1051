/*
 * Stand-in for LiveData as its observer wrappers (unnamed.ActiveStateHolder) reach it: the active
 * observer count (mActiveCount), the flag set while that count settles (mChangingActiveState) and
 * the dispatch to one observer (dispatchingValue), which lifecycle keeps package-private. Plain:
 * dispatch does nothing here.
 */
package androidx.lifecycle;

public class c {
    public int mActiveCount;
    public boolean mChangingActiveState;

    public void dispatchingValue(Object observerWrapper) {
    }
}
