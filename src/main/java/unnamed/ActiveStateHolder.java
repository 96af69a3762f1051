/*
 * Tracks whether one observer is active and keeps the registry's active-observer count in
 * step. setActive changes nothing when the state is unchanged. Otherwise it adds or subtracts one,
 * uses the registry's mChangingActiveState as a guard while it settles the count, and dispatches
 * through registry.dispatchingValue when the observer has just become active.
 */
package unnamed;

public abstract class ActiveStateHolder
{
	public final androidx.lifecycle.c registry;
	public final ValueObserver observer;

	public int observerIndex;
	public boolean active;

	public ActiveStateHolder(androidx.lifecycle.c registry, ValueObserver observer)
	{
		this.registry = registry;
		// An index of -1 marks that no position has been given yet.
		observerIndex = -1;
		this.observer = observer;
	}

	public void onActive()
	{
	}

	public boolean isAllowed()
	{
		return true;
	}

	public final void setActive(boolean newActive)
	{
		if (newActive != this.active)
		{
			this.active = newActive;

			androidx.lifecycle.c registry = this.registry;
			int delta = newActive ? 1 : -1;

			int oldCount = registry.mActiveCount;

			registry.mActiveCount = oldCount + delta;
			// Only the outermost call enters the loop. The flag is always cleared on exit, even
			// when an exception is rethrown.
			if (!registry.mChangingActiveState)
			{
				registry.mChangingActiveState = true;
				while (true)
				{
					try
					{
						int count = registry.mActiveCount;

						if (oldCount == count)
						{
							registry.mChangingActiveState = false;
							break;
						}
						oldCount = count;

					}
					catch (Throwable th)
					{
						registry.mChangingActiveState = false;
						throw th;
					}
				}
			}
			if (this.active)
			{
				registry.dispatchingValue(this);
			}
		}
	}
}
