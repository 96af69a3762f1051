/* Stand-in for a pager's page-change listener. */
package unnamed;

public interface PageListener {
    void onPageSelected(int position);
}
