/*
 * Stands in for gRPC's Metadata (a call's headers).
 */
package unnamed;

public class CallMetadata {}
