/*
 * Stands in for protobuf's mark of a list of unboxed primitives.
 */
package unnamed;

public interface PrimitiveNonBoxingCollection {}
