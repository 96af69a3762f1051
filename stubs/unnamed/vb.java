/*
 * Stands in for okio's ByteString as the buffered source compares with it.
 */
package unnamed;

public class vb {}
