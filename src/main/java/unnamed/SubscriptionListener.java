package unnamed;

/**
 * Receives the subscription and the terminal signals of a source.
 */
public interface SubscriptionListener {
    /**
     * Called with the subscription when it starts.
     *
     * @param schSubscription the current subscription
     */
    void onSubscribe(Cancellable schSubscription);

    /**
     * Successful terminal state.
     */
    void onComplete();

    /**
     * Failed terminal state.
     *
     * @param th the throwable signaled
     */
    void onError(Throwable th);
}
