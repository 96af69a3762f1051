/* Stand-in for Glide's ModelLoaderFactory. */
package unnamed;

public interface LayerFactory {
    ModelLoader createLayer(TransportRuntimeParts factories);
}
