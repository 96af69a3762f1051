/*
 * Stand-in for Glide's data source (where fetched data came from).
 */
package unnamed;

public enum DataOrigin {
    LOCAL
}
