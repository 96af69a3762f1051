/*
 * Stand-in for Glide's empty signature: the key that options start with; INSTANCE is its one
 * instance.
 */
package unnamed;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();
}
