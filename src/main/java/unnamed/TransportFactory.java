/*
 * Creates a ChannelCall for each new stream from the shared state of one channel, and reports that
 * channel's authority.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class TransportFactory extends TransportBase {
  public final ChannelState channel;

  public TransportFactory(ChannelState channel) {
    this.channel = channel;
  }

  @Override
  public final String getAuthority() {
    return channel.authority;
  }

  @Override
  public final RxErrors newStream(
      EventStoreCollector method, CallSettings callOptions) {
    ChannelCore core = channel.core;
    // The executor set in the call options takes priority. Without one, the channel core's default
    // executor is used.
    Executor executor = callOptions.executor == null ? core.executor : callOptions.executor;
    // Once the core is terminated the call gets no scheduler, so it is built with null.
    ScheduledExecutorService scheduler =
        core.terminated ? null : channel.core.transportFactory.delegate.scheduledExecutor;
    ChannelCall call = new ChannelCall(
        method,
        executor,
        callOptions,
        core.transportSource,
        scheduler,
        channel.core.callStats);
    // Set after construction, so each call starts with the core's stream options as they are at
    // this moment.
    call.streamOptions = channel.core.streamOptions;
    return call;
  }
}
