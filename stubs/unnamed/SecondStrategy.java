/*
 * Stand-in for the second kind of Glide pool key that a StrategyHolder makes, holding the pool
 * that made it.
 */
package unnamed;

public final class SecondStrategy implements PooledItem {
    public final Object pool;

    public SecondStrategy(Object pool) {
        this.pool = pool;
    }

    @Override
    public void release() {
    }
}
