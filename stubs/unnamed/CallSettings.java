/*
 * Stands in for gRPC's CallOptions as the channel reads them: the executor a call runs on.
 */
package unnamed;

import java.util.concurrent.Executor;

public class CallSettings {
    public Executor executor;
}
