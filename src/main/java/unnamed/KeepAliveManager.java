/*
 * Drives keep-alive pings for a transport through a small integer state machine guarded by
 * synchronized methods. A timer records the last data activity. onTransportIdle schedules a ping
 * once the keep-alive time has passed since that activity. onDataActivity restarts the timer,
 * cancels any pending timeout, and may schedule a fresh ping. pingTask and disconnectTask both
 * wrap KeepAliveAction, with kinds 1 and 0.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class KeepAliveManager
{
	public final ConfigurableHolder transport;
	public final ScheduledExecutorService scheduler;
	public final ElapsedTimer stopwatch;
	public final long keepAliveTimeNanos;
	public final long keepAliveTimeoutNanos;
	public int state;
	public ScheduledFuture pingFuture;
	public ScheduledFuture keepAliveFuture;
	public final LogExceptionRunnable disconnectTask;
	public final LogExceptionRunnable pingTask;

	public KeepAliveManager(
		ConfigurableHolder transport, ScheduledExecutorService scheduler, long keepAliveTimeNanos,
		long keepAliveTimeoutNanos)
	{
		this.stopwatch = new ElapsedTimer((byte) 1);
		// State starts at 1. onTransportIdle moves it to 2 and schedules a ping.
		this.state = 1;
		this.disconnectTask = new LogExceptionRunnable(new KeepAliveAction(this, (byte) 0));
		this.pingTask = new LogExceptionRunnable(new KeepAliveAction(this, (byte) 1));
		this.transport = transport;
		ChainSolver.checkNotNull(scheduler, "scheduler");
		this.scheduler = scheduler;
		this.stopwatch.running = false;
		// Restarts the timer so elapsed time counts from construction until the first data
		// activity.
		this.stopwatch.start();
		this.keepAliveTimeNanos = keepAliveTimeNanos;
		this.keepAliveTimeoutNanos = keepAliveTimeoutNanos;
	}

	public final synchronized void onDataActivity()
	{
		ElapsedTimer stopwatch = this.stopwatch;

		stopwatch.running = false;
		// Restarts the timer at the latest activity. onTransportIdle subtracts its elapsed time
		// from the ping delay.
		stopwatch.start();
		int state = this.state;

		if (state == 2)
		{
			// A ping is already scheduled, so state 2 only moves to 3 and no new work is
			// scheduled.
			this.state = 3;
		}
		else if (state == 4 || state == 5)
		{
			Future future = this.keepAliveFuture;

			if (future != null)
			{
				// Cancels the pending keepAliveFuture without interrupting it, if there is one.
				future.cancel(false);
			}

			if (this.state == 5)
			{
				// From state 5 the manager returns to the starting state 1 and schedules no ping.
				this.state = 1;
			}
			else
			{
				this.state = 2;
				boolean flag;

				if (this.pingFuture == null)
				{
					flag = true;
				}
				else
				{
					flag = false;
				}

				// Scheduling a full keep-alive delay needs no ping to be outstanding, or two would
				// overlap.
				ChainSolver.checkState(flag, "There should be no outstanding pingFuture");
				this.pingFuture = this.scheduler.schedule(this.pingTask,
					this.keepAliveTimeNanos,
					TimeUnit.NANOSECONDS);
			}
		}
	}

	public final synchronized void onTransportIdle()
	{
		int state = this.state;

		if (state == 1)
		{
			this.state = 2;
			if (this.pingFuture == null)
			{
				ScheduledExecutorService scheduledExecutorService = this.scheduler;
				LogExceptionRunnable task = this.pingTask;
				long time = this.keepAliveTimeNanos;
				ElapsedTimer timer = this.stopwatch;
				TimeUnit timeUnit = TimeUnit.NANOSECONDS;
				// The delay counts from the last activity. For example, a 10 s keep-alive time
				// with 3 s already elapsed schedules the ping 7 s from now. A negative result
				// means the ping runs at once.
				this.pingFuture = scheduledExecutorService.schedule(task,
                        time - timer.elapsedNanos(),
                        timeUnit);
			}
		}
		else if (state == 5)
		{
			// State 5 becomes 4 here. A later data activity then takes the branch that schedules a
			// new ping.
			this.state = 4;
		}
	}
}
