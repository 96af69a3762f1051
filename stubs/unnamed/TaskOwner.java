/*
 * Stand-in for the owner that one TaskRunnable constructor takes and ignores.
 */
package unnamed;

public class TaskOwner {
}
