/*
 * Stands in for gRPC's subchannel callback, which reports to its channel.
 */
package unnamed;

public class ConnectionManager {
    public ChannelImpl channel;
}
