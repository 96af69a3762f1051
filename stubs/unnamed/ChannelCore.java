/*
 * Stands in for the shared core of a gRPC channel as its call factory reads it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class ChannelCore {
    public static final Logger logger = Logger.getLogger(ChannelCore.class.getName());
    public Executor executor;
    public boolean terminated;
    public CredentialsTransportFactory transportFactory;
    public Object transportSource;
    public Object callStats;
    public Object streamOptions;
}
