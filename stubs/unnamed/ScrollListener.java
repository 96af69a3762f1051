/* Stand-in for a scroll-state listener. */
package unnamed;

public interface ScrollListener {
    void onScrollChanged(int state);
}
