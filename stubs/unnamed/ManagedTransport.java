/*
 * Stands in for a gRPC transport whose in-use state is tracked.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ManagedTransport implements InUseTarget {
    public final AtomicBoolean shutdown = new AtomicBoolean();

    public abstract void onInUse();

    public abstract void onNotInUse();
}
