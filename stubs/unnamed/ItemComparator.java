/* Stand-in for a comparator that a sorting function holds. */
package unnamed;

import java.util.Comparator;

public interface ItemComparator extends Comparator {
}
