/*
 * Adds nothing to RequestOptions and inherits all its behavior under a separate type.
 */
package unnamed;

public final class DefaultOptions extends RequestOptions {
}
