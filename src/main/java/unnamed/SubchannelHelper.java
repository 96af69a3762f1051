/*
 * Adapts the channel for a load balancer. Each call first checks that it runs inside the channel's
 * synchronization context, then reads channel state or queues work on that context.
 * updateBalancingState and requestRefresh only queue tasks, and createSubchannel builds a
 * SubchannelImpl bound to this helper.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SubchannelHelper extends LoadBalancerHelper {
    public ChannelBalancer balancer;
    public final ChannelImpl channel;

    public SubchannelHelper(ChannelImpl channel) {
        this.channel = channel;
    }

    @Override
    public final void updateBalancingState(ConnectionState state, Helpers picker) {
        SyncContext syncContext = this.channel.syncContext;
        syncContext.checkInContext();
        ChainSolver.checkNotNull(state, "newState");
        ChainSolver.checkNotNull(picker, "newPicker");
        // The new state and picker are applied later by the queued task, not during this call.
        syncContext.execute(new BalancingStateUpdate(this, picker, state, (byte) 2));
    }

    @Override
    public final SubchannelHandle createSubchannel(SubchannelArgs createSubchannelArgs) {
        this.channel.syncContext.checkInContext();
        // Creating a subchannel is refused once the channel is terminating.
        ChainSolver.checkState(!this.channel.terminating, "Channel is being terminated");
        return new SubchannelImpl(this.channel, createSubchannelArgs, this);
    }

    @Override
    public final ScheduledExecutorService getScheduledExecutor() {
        return this.channel.scheduledExecutor;
    }

    @Override
    public final SyncContext getSyncContext() {
        return this.channel.syncContext;
    }

    @Override
    public final void requestRefresh() {
        SyncContext syncContext = this.channel.syncContext;
        syncContext.checkInContext();
        // The refresh is queued as DispatchTask mode 17 rather than run directly.
        syncContext.execute(new DispatchTask(this, (byte) 17));
    }
}
