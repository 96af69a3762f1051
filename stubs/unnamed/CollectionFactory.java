/* Stand-in for a library's collection factory. */
package unnamed;

import java.util.ArrayList;

public final class CollectionFactory {
    public static Object newInstance() {
        return new ArrayList();
    }
}
