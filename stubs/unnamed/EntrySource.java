/*
 * Stands in for the source that each entry of SegmentPool is built from.
 */
package unnamed;

public interface EntrySource {}
