/*
 * Uncaught-exception handler for the channel's synchronization context. It logs the failure with
 * the channel's log id and, the first time only, shuts the channel down. It stops rescheduling,
 * resets the name resolver, installs an error picker carrying the cause and reports
 * TRANSIENT_FAILURE.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.logging.Level;

public final class PanicHandler implements Thread.UncaughtExceptionHandler {
    public final ChannelImpl channel;

    public PanicHandler(ChannelImpl notifier) {
        this.channel = notifier;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable cause) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        ChannelImpl channel = this.channel;
        sb.append(channel.logId);
        sb.append("] Uncaught exception in the SynchronizationContext. Panic!");
        ChannelImpl.logger.log(Level.SEVERE, sb.toString(), cause);
        // A second panic after shutdown is only logged.
        if (channel.shutdown) {
            return;
        }
        // The flag is set before teardown so that a re-entrant panic returns early.
        channel.shutdown = true;
        Rescheduler rescheduler = channel.rescheduler;
        rescheduler.enabled = false;
        Future<?> future = rescheduler.pendingFuture;
        if (future != null) {
            // cancel(false) does not interrupt a task that is already running.
            future.cancel(false);
            rescheduler.pendingFuture = null;
        }
        channel.resetNameResolver(false);
        // The same picker is stored on the channel and handed to the holder, so later calls fail
        // with this cause.
        ErrorPicker errorPicker = new ErrorPicker(cause);
        channel.errorPicker = errorPicker;
        channel.pickerHolder.setPicker(errorPicker);
        channel.pickerWrapper.updatePicker(null);
        channel.channelLogger.log(4, "PANIC! Entering TRANSIENT_FAILURE");
        channel.stateListener.onStateChange(ConnectivityState.TRANSIENT_FAILURE);
    }
}
