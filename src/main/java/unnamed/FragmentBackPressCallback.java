package unnamed;

/**
 * Forwards every activity event to the host's s method, without looking at the event itself.
 */
public final class FragmentBackPressCallback implements ActivityCallback {
    public final BackPressHost host;

    public FragmentBackPressCallback(BackPressHost host) {
        this.host = host;
    }

    @Override
    public final void onActivityEvent(Object activity) {
        this.host.s();
    }
}
