/* Stand-in for Glide's DataRewinder. */
package unnamed;

public interface StreamRewinder {
    Object reset();

    void cleanup();
}
