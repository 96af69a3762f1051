/*
 * Holds a kind fixed at construction and creates a new object from it, passing this holder: an
 * ArrayKey for kind 0 and a SecondStrategy for any other kind.
 */
package unnamed;

public final class StrategyHolder extends UnsafeAccessor {
    public final byte kind;

    public StrategyHolder(byte kind) {
        super((byte) 0);
        this.kind = kind;
    }

    // Creates the object that matches this holder's kind.
    public final PooledItem createStrategy() {
        switch (kind) {
            case 0:
                return new ArrayKey(this);
            // Every non-zero kind lands here.
            default:
                return new SecondStrategy(this);
        }
    }
}
