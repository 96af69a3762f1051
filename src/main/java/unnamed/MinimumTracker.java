/*
 * Passes lifecycle events on to a delegate. While the delegate runs, minimum holds the lower of
 * the new target state and the previous one. Afterwards it holds the new target state.
 */
package unnamed;

public final class MinimumTracker
{

    public StateObserver delegate;
    public LifecycleState minimum;

    public final void trackMinimum(HasLifecycle owner, LifecycleEvent event)
    {
        LifecycleState state = event.getTargetState();
        LifecycleState prevMin = minimum;

        minimum = state.compareTo(prevMin) < 0 ? state : prevMin;
        this.delegate.onStateChanged(owner, event);
        this.minimum = state;
    }
}
