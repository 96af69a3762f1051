/*
 * Wraps a Runnable so any Throwable it throws, errors included, is logged at SEVERE, passed to
 * ErrorReporter.report and then to Assertions.handle.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogExceptionRunnable implements Runnable {

  public static final Logger LOG = Logger.getLogger(LogExceptionRunnable.class.getName());
  public final Runnable task;

  public LogExceptionRunnable(Runnable task) {
    this.task = task;
  }

  @Override
  public void run() {
    try {
      task.run();
    } catch (Throwable t) {
      LOG.log(Level.SEVERE, "Exception while executing runnable " + task, t);
	  ErrorReporter.report(t);
      Assertions.handle(t);
    }
  }

  @Override
  public String toString() {
    // Shows the wrapped task, so log lines and debugging output identify what was wrapped.
    return "LogExceptionRunnable(" + task + ")";
  }
}
