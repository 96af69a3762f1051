/*
 * Stands in for gRPC's ClientCallImpl: holds what it is built from.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Only keeps its arguments and leaves streamOptions unset, whereas gRPC's ClientCallImpl also
 * starts, feeds and cancels calls.
 */
public final class ChannelCall extends RxErrors {
    public final EventStoreCollector method;
    public final Executor executor;
    public final CallSettings callOptions;
    public final Object transportSource;
    public final ScheduledExecutorService scheduler;
    public final Object callStats;
    public Object streamOptions;

    public ChannelCall(EventStoreCollector method, Executor executor, CallSettings callOptions, Object transportSource,
            ScheduledExecutorService scheduler, Object callStats) {
        this.method = method;
        this.executor = executor;
        this.callOptions = callOptions;
        this.transportSource = transportSource;
        this.scheduler = scheduler;
        this.callStats = callStats;
    }
}
