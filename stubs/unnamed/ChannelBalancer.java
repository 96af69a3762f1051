/*
 * Stands in for the load balancer that gRPC's channel keeps in its helper.
 */
package unnamed;

public class ChannelBalancer {}
