/*
 * Stands in for protobuf's AbstractProtobufList: a list that refuses writes once frozen.
 */
package unnamed;

import java.util.AbstractList;

public abstract class AbstractProtobufList extends AbstractList implements ProtobufList {
    public boolean isMutable = true;

    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
