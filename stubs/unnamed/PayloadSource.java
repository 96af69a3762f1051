/*
 * Stands in for the source that a Payload is built from.
 */
package unnamed;

public interface PayloadSource {}
