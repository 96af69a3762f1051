/*
 * Stand-in for Glide's request options, the options class that DefaultOptions extends.
 */
package unnamed;

public class RequestOptions extends BaseOptions {
}
