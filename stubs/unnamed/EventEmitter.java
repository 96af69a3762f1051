/* Stand-in for Rx's FlowableEmitter, as in-app messaging's trigger flowable emits through it. */
package unnamed;

public interface EventEmitter {
}
