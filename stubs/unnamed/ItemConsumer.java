/* Stand-in for Rx's Consumer, as TransformingSource holds it. */
package unnamed;

public interface ItemConsumer {
}
