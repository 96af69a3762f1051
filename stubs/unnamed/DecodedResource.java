/*
 * Stand-in for Glide's decoded resource.
 */
package unnamed;

public interface DecodedResource {
}
