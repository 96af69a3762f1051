/*
 * Stands in for gRPC's ClientStreamTracer.
 */
package unnamed;

public abstract class StreamTracer {}
