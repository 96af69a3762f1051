/* Stand-in for a Glide model-loader factory's state (a merged class, built with a kind). */
package unnamed;

public final class LoaderConfig {
    public final byte kind;

    public LoaderConfig(byte kind) {
        this.kind = kind;
    }
}
