/*
 * Stands in for the helper that gives a Firebase encoder field its protobuf tag.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class FieldTags {
    public static FieldDescriptor withTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }
}
