/*
 * Stand-in for Glide's object key, a signature that a caller sets on options.
 */
package unnamed;

public class ObjectKey implements Key {
}
