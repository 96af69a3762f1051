/*
 * Stands in for protobuf's LazyStringList: a string list whose elements may still be bytes.
 */
package unnamed;

import java.util.List;

public interface LazyStringList extends List {
    List getUnderlyingElements();

    LazyStringList getUnmodifiableView();
}
