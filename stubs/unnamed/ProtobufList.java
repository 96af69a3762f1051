/*
 * Stands in for protobuf's ProtobufList: a list that can be frozen and copied with more room.
 */
package unnamed;

import java.util.List;

public interface ProtobufList extends List {
    ProtobufList mutableCopyWithCapacity(int capacity);
}
