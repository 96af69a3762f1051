/*
 * Stands in for Guava's MoreObjects.toStringHelper as gRPC's trace event calls it.
 */
package unnamed;

public final class f40 {
    public static FieldStringBuilder T(Object owner) {
        return new FieldStringBuilder(owner);
    }
}
