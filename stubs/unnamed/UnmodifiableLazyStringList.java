/*
 * Stands in for protobuf's UnmodifiableLazyStringList: a read-only view of a lazy string list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Lacks the byte-string accessors, such as getByteString, that protobuf's class offers.
 */
public final class UnmodifiableLazyStringList extends AbstractList implements LazyStringList {
    public final LazyStringList list;

    public UnmodifiableLazyStringList(LazyStringList list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List getUnderlyingElements() {
        return list.getUnderlyingElements();
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        return this;
    }
}
