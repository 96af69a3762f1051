/*
 * Stands in for a merged gRPC class: the load balancer's subchannel picker, and Guava's
 * MoreObjects.toStringHelper.
 */
package unnamed;

public abstract class Helpers {
    public static DescriptionBuilder toStringHelper(Object owner) {
        return new DescriptionBuilder(owner);
    }
}
