/*
 * Stands in for the reader that UnsafeAccessor makes.
 */
package unnamed;

public interface DataReader {}
