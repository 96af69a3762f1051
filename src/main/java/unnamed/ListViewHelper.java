/*
 * Static pass-throughs to ListView's own canScrollList and scrollListBy, with the direction or
 * pixel amount passed unchanged.
 */
package unnamed;

import android.widget.ListView;

public abstract class ListViewHelper {

    public static boolean canScrollList(ListView listView, int i) {
        return listView.canScrollList(i);
    }

    public static void scrollListBy(ListView listView, int i) {
        listView.scrollListBy(i);
    }
}
