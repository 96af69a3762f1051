/* Stand-in for Glide's ArrayPool. */
package unnamed;

public interface ArrayPool {
}
