/*
 * Stands in for gRPC's LoadBalancer.
 */
package unnamed;

public abstract class Balancer {}
