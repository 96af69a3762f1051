/*
 * Stands in for gRPC's CallOptions builder: deadline, executor and custom options.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class CallOptionsBuilder {
    public RpcDeadline deadline;
    public Executor executor;
    public HashMap<Object, Object> options = new HashMap<>();
}
