/* Stand-in for a Glide model loader built from its factory's state; plain. */
package unnamed;

public final class ConfiguredLoader implements ModelLoader {
    public final LoaderConfig config;
    public final byte kind;

    public ConfiguredLoader(LoaderConfig config, byte kind) {
        this.config = config;
        this.kind = kind;
    }
}
