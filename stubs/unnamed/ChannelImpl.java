/*
 * Stands in for gRPC's ManagedChannelImpl: the state that its panic handler, load-balancer helper
 * and in-use tracking read and set. Name resolution isn't modelled.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

public class ChannelImpl {
    public static final Logger logger = Logger.getLogger(ChannelImpl.class.getName());
    public Object logId;
    public boolean shutdown;
    public boolean terminating;
    public final SyncContext syncContext = new SyncContext();
    public ScheduledExecutorService scheduledExecutor;
    public final Rescheduler rescheduler = new Rescheduler();
    public UnsafeAccessor inUseTracker;
    public ErrorPicker errorPicker;
    public final PickerHolder pickerHolder = new PickerHolder();
    public final ConfigSelectorHolder pickerWrapper = new ConfigSelectorHolder();
    public final ChannelLogger channelLogger = new ChannelLogger();
    public final StateListener stateListener = new StateListener();

    public void resetNameResolver(boolean channelIsActive) {
    }

    public void refreshNameResolution() {
    }

    /** The delayed transport's picker. */
    public static final class PickerHolder {
        public Helpers picker;

        public void setPicker(Helpers picker) {
            this.picker = picker;
        }
    }

    /** The real channel's config selector. */
    public static final class ConfigSelectorHolder {
        public Object selector;

        public void updatePicker(Object selector) {
            this.selector = selector;
        }
    }

    public static final class ChannelLogger {
        public void log(int level, String message) {
            logger.fine(message);
        }
    }

    /** The channel's connectivity state. */
    public static final class StateListener {
        public ConnectivityState state;

        public void onStateChange(ConnectivityState state) {
            this.state = state;
        }
    }
}
