/*
 * Stand-in for Glide's decode format.
 */
package unnamed;

public enum DecodeFormat {
    PREFER_ARGB_8888
}
