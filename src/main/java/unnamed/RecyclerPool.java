/*
 * Holds released entries for reuse in a first-in, first-out queue.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RecyclerPool {
    public final ArrayDeque<PooledEntry> queue;

    public RecyclerPool(byte mode) {
        switch (mode) {
            case 1:
                this.queue = new ArrayDeque<>();
                return;
            default:
                this.queue = new ArrayDeque<>(0);
                return;
        }
    }

    /**
     * Clears payload and owner before queuing, under the pool's lock, so pooled entries keep no
     * references.
     */
    public final synchronized void release(PooledEntry entry) {
        entry.payload = null;
        entry.owner = null;
        this.queue.offer(entry);
    }
}
