/*
 * Stand-in for Glide's data rewinder factory: which data class it serves, and wrapping data in a
 * rewinder.
 */
package unnamed;

public interface RewinderFactory {
    Class dataClass();

    Rewinder wrap(Object data);
}
