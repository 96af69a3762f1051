/*
 * Stand-in for Glide's decode format.
 */
package unnamed;

public enum cl {
    PREFER_ARGB_8888
}
