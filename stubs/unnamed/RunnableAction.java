/* Stand-in for Rx's Action, as TransformingSource holds it. */
package unnamed;

public interface RunnableAction {
}
