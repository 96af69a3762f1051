/* Stand-in for a Glide model-loader factory's state (a merged class, built with a kind). */
package unnamed;

public final class LoaderRegistry {
    public final byte kind;

    public LoaderRegistry(byte kind) {
        this.kind = kind;
    }
}
