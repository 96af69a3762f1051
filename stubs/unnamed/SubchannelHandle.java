/*
 * Stands in for gRPC's LoadBalancer.Subchannel.
 */
package unnamed;

public abstract class SubchannelHandle {}
