/*
 * Stands in for gRPC's LoadBalancer.Helper: what a load balancer asks of its channel.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public abstract class LoadBalancerHelper implements InUseTarget {
    public abstract void updateBalancingState(ConnectionState state, Helpers picker);

    public abstract SubchannelHandle createSubchannel(SubchannelArgs args);

    public abstract ScheduledExecutorService getScheduledExecutor();

    public abstract SyncContext getSyncContext();

    public abstract void requestRefresh();
}
