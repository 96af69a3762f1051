/*
 * Stands in for the executor that a library's SerialExecutor hands its tasks to, one at a time.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ExecutorPool extends Executor {
}
