/*
 * Stands in for gRPC's Rescheduler (the channel's idle timer): whether it is on, and the task it
 * has scheduled.
 */
package unnamed;

import java.util.concurrent.Future;

public final class Rescheduler {
    public boolean enabled;
    public Future<?> pendingFuture;
}
