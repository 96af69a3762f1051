/*
 * Stands in for the listener that gRPC's name resolver registry keeps, bound to the registry.
 */
package unnamed;

public final class ProviderListener {
    public final NameResolverRegistry registry;

    public ProviderListener(NameResolverRegistry registry) {
        this.registry = registry;
    }
}
