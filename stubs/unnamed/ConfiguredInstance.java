/* Stand-in for a component built by a dependency-injection factory from its providers; plain. */
package unnamed;

public final class ConfiguredInstance {
    public final InstanceSource source;
    public final TransportRuntimeParts config;

    public ConfiguredInstance(InstanceSource source, TransportRuntimeParts config) {
        this.source = source;
        this.config = config;
    }
}
