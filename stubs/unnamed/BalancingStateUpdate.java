/*
 * Stands in for the merged task class that gRPC's load-balancer helper queues on the channel's
 * synchronization context: it hands the balancer's new picker to the channel unless the channel
 * has panicked.
 */
package unnamed;

public final class BalancingStateUpdate implements Runnable {
    public final SubchannelHelper helper;
    public final Helpers picker;
    public final ConnectionState state;

    public BalancingStateUpdate(SubchannelHelper helper, Helpers picker, ConnectionState state, byte kind) {
        this.helper = helper;
        this.picker = picker;
        this.state = state;
    }

    @Override
    public void run() {
        if (!helper.channel.shutdown) {
            helper.channel.pickerHolder.setPicker(picker);
        }
    }
}
