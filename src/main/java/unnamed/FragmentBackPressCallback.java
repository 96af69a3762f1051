package unnamed;

/**
 * Forwards every activity event to the host's s method, without looking at the event itself.
 */
public final class FragmentBackPressCallback implements ActivityCallback {
    public final androidx.fragment.app.o host;

    public FragmentBackPressCallback(androidx.fragment.app.o host) {
        this.host = host;
    }

    @Override
    public final void onActivityEvent(androidx.activity.a activity) {
        this.host.s();
    }
}
