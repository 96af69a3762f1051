/*
 * Stands in for okio's Source as the buffered source extends it.
 */
package unnamed;

public interface tw0 {}
