/*
 * Stands in for Guava's MoreObjects.toStringHelper as gRPC's load-balancer provider calls it.
 */
package unnamed;

public final class DebugStrings {
    public static DescriptionBuilder describe(Object owner) {
        return new DescriptionBuilder(owner);
    }
}
