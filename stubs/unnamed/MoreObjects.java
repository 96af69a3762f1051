/*
 * Stands in for Guava's MoreObjects.toStringHelper as gRPC's trace event calls it.
 */
package unnamed;

public final class MoreObjects {
    public static FieldStringBuilder toStringHelper(Object owner) {
        return new FieldStringBuilder(owner);
    }
}
