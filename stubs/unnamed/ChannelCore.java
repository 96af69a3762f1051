/*
 * Stands in for the shared core of a gRPC channel as its call factory reads it.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ChannelCore {
    public Executor executor;
    public boolean terminated;
    public CredentialsTransportFactory transportFactory;
    public Object transportSource;
    public Object callStats;
    public Object streamOptions;
}
