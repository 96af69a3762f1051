/* Stand-in for Rx's FlowableOnSubscribe. */
package unnamed;

public interface EmitterSubscription {
    void subscribe(EventEmitter emitter);
}
