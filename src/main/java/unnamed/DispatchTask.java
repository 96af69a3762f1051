/*
 * Pairs with a usage-tracking base so that the first and last registrations switch an object's
 * in-use state. The kind byte picks the target type: 0 is a SubchannelRef reported to its
 * channel's in-use tracker, 1 is a ManagedTransport, and anything else is a StreamTracker whose
 * listener is flagged. onFirstAdded and onLastRemoved must stay symmetric for each kind.
 */
package unnamed;

public final class DispatchTask extends UnsafeAccessor implements Runnable
{

	public final byte kind;
	public final InUseTarget target;

	public DispatchTask(InUseTarget listener, byte handlerType)
	{
		super((byte) 2);

		this.kind = handlerType;
		this.target = listener;
	}

	@Override
	public final void onFirstAdded()
	{
		switch (this.kind)
		{
			case 0:
				SubchannelRef subscription = (SubchannelRef) this.target;

				((ConnectionManager) subscription.owner.callback).channel.inUseTracker
					.updateMembership(subscription, true);
				break;
			case 1:
				((ManagedTransport) this.target).onInUse();
				break;
			default:
				((StreamTracker) this.target).listener.setInUse(true);
				break;
		}

	}

	@Override
	public final void onLastRemoved()
	{
		switch (this.kind)
		{
			case 0:
				SubchannelRef subscription = (SubchannelRef) this.target;

				((ConnectionManager) subscription.owner.callback).channel.inUseTracker
					.updateMembership(subscription, false);
				break;
			case 1:
				ManagedTransport handler = (ManagedTransport) this.target;
				// Once the transport's shutdown flag is set, the not-in-use notification is
				// skipped.
				if (!handler.shutdown.get())
					handler.onNotInUse();
				break;
			default:
				((StreamTracker) this.target).listener.setInUse(false);
				break;
		}

	}

	// Kind 17 is the task that the load-balancer helper queues to refresh name resolution.
	@Override
	public final void run()
	{
		((SubchannelHelper) this.target).channel.refreshNameResolution();
	}
}
