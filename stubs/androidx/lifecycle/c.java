/*
 * Stand-in for LiveData as its observer wrappers (unnamed.ActiveStateHolder) reach it: the active
 * observer count (c_2), the flag set while that count settles (d) and the dispatch to one observer
 * (c), which lifecycle keeps package-private. Plain: dispatch does nothing here.
 */
package androidx.lifecycle;

public class c {
    public int c_2;
    public boolean d;

    public void c(Object observerWrapper) {
    }
}
