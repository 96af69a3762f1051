/*
 * Stands in for the factory role of the merged UnsafeAccessor class: makes a reader for a registry.
 */
package unnamed;

public interface ReaderFactory {
    DataReader newReader(ReaderRegistry registry);
}
