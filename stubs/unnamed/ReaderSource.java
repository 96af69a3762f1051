/*
 * Stands in for what UnsafeAccessor's readers read from.
 */
package unnamed;

public interface ReaderSource {}
