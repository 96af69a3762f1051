/* Stand-in for Rx's DisposableHelper: the DISPOSED marker and the one-subscription check. */
package unnamed;

public enum DisposalHelper implements DisposeHandle {
    DISPOSED;

    @Override
    public void dispose() {
    }

    /** True when next may be stored: there is one, and nothing was stored before it. */
    public static boolean validate(DisposeHandle current, DisposeHandle next) {
        if (next == null) {
            return false;
        }
        if (current != null) {
            next.dispose();
            return false;
        }
        return true;
    }
}
