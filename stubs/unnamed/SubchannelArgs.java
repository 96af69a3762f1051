/*
 * Stands in for gRPC's CreateSubchannelArgs.
 */
package unnamed;

public class SubchannelArgs {}
