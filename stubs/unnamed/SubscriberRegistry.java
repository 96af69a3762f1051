/* Stand-in for the Rx processor that keeps QueueSubscriber instances; plain. */
package unnamed;

public class SubscriberRegistry {
    public void remove(Object subscriber) {
    }
}
