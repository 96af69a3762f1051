/*
 * ValueProvider subclass that declares no members and inherits everything unchanged.
 */
package unnamed;

public final class DefaultValueProvider extends ValueProvider {}
