/*
 * Stands in for the registry that UnsafeAccessor's readers are made for.
 */
package unnamed;

public class ReaderRegistry {}
