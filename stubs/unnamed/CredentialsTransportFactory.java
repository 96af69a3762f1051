/*
 * Stands in for gRPC's transport factory that applies call credentials: it holds the factory it
 * wraps, which owns the transports' scheduler.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class CredentialsTransportFactory {
    public Delegate delegate;

    public static class Delegate {
        public ScheduledExecutorService scheduledExecutor;
    }
}
