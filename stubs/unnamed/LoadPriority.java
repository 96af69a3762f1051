/*
 * Stand-in for Glide's load priority.
 */
package unnamed;

public enum LoadPriority {
    NORMAL, LOW
}
