/* Stand-in for Rx's Predicate, as QueueSubscriber and CallbackDispatcher implement it. */
package unnamed;

public interface ValuePredicate {
    boolean test(Object value);
}
