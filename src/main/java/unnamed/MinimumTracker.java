/*
 * Passes lifecycle events on to a delegate. While the delegate runs, minimum holds the lower of
 * the new target state and the previous one. Afterwards it holds the new target state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MinimumTracker
{

    public LifecycleEventObserver delegate;
    public Lifecycle.State minimum;

    public final void trackMinimum(LifecycleOwner owner, Lifecycle.Event event)
    {
        Lifecycle.State state = event.getTargetState();
        Lifecycle.State prevMin = minimum;

        minimum = state.compareTo(prevMin) < 0 ? state : prevMin;
        this.delegate.onStateChanged(owner, event);
        this.minimum = state;
    }
}
