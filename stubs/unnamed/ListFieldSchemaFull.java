/*
 * Stands in for protobuf's list field schema of full messages: the read-only list class, and the
 * field's list made writable with room for more elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchemaFull extends ListFieldSchema {
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    /** The field's list if it takes writes; else a writable copy, stored in the field. */
    public static List mutableListAt(Object message, long offset, int additionalCapacity) {
        List list = (List) UnsafeUtil.getObject(offset, message);
        if (list.isEmpty() || UNMODIFIABLE_LIST_CLASS.isInstance(list) || list instanceof UnmodifiableLazyStringList) {
            int capacity = list.size() + additionalCapacity;
            List copy = list instanceof LazyStringList ? new LazyStringArrayList(capacity) : new ArrayList(capacity);
            copy.addAll(list);
            UnsafeUtil.putObject(message, offset, copy);
            return copy;
        }
        return list;
    }
}
