/*
 * Stand-in for Glide's decode option key.
 */
package unnamed;

public class Option {
}
