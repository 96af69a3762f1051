/*
 * Stands in for gRPC's ConnectivityState as the load-balancer helper names it.
 */
package unnamed;

public enum ConnectionState {}
