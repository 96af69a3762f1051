/* Stand-in for a Glide model loader built from its factory's state; plain. */
package unnamed;

public final class RegistryLoader implements ModelLoader {
    public final LoaderRegistry registry;

    public RegistryLoader(LoaderRegistry registry) {
        this.registry = registry;
    }
}
