/*
 * Stands in for gRPC's NameResolverProvider.
 */
package unnamed;

public abstract class ResolverProvider {}
