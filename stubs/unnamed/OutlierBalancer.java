/*
 * Stands in for gRPC's outlier-detection load balancer, bound to its helper.
 */
package unnamed;

public final class OutlierBalancer extends Balancer {
    public final LoadBalancerHelper helper;

    public OutlierBalancer(LoadBalancerHelper helper) {
        this.helper = helper;
    }
}
