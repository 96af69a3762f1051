/*
 * Stands in for gRPC's CallOptions: an immutable set of deadline, executor and custom options.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class RpcCallOptions {
    public final RpcDeadline deadline;
    public final Executor executor;
    public final Map<Object, Object> options;

    public RpcCallOptions(CallOptionsBuilder builder) {
        this.deadline = builder.deadline;
        this.executor = builder.executor;
        this.options = new HashMap<>(builder.options);
    }

    public static CallOptionsBuilder toBuilder(RpcCallOptions callOptions) {
        CallOptionsBuilder builder = new CallOptionsBuilder();
        builder.deadline = callOptions.deadline;
        builder.executor = callOptions.executor;
        builder.options.putAll(callOptions.options);
        return builder;
    }

    /**
     * Takes a null key or value here; gRPC's CallOptions rejects both with a NullPointerException.
     */
    public RpcCallOptions withOption(Object key, Object value) {
        CallOptionsBuilder builder = toBuilder(this);
        builder.options.put(key, value);
        return new RpcCallOptions(builder);
    }
}
