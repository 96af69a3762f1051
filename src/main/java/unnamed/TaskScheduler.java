/*
 * Declares a stream creator that also takes a dispatcher and turns commands into runnables.
 */
package unnamed;

public interface TaskScheduler extends StreamCreator {
    void setDispatcher(Dispatcher dispatcher);
    Runnable wrap(Command command);
}
