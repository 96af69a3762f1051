/*
 * Stands in for gRPC's ClientStream.
 */
package unnamed;

public interface CallStream {}
