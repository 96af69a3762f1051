/* Stand-in for Rx's flowable create emitter. */
package unnamed;

public interface SubscriberEmitter extends EventEmitter {
}
