/*
 * Stands in for okio's Sink as the buffered source transfers to it.
 */
package unnamed;

public interface xa {}
