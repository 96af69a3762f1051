/*
 * Lazily creates a single process-wide AppState with its StateHolder, using double-checked locking
 * on the class.
 */
package unnamed;

public final class AppState extends ChainSolver {
    public static volatile AppState instance = null;

    public StateHolder state;

    public AppState() {
        super(0);
    }

    public static AppState getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppState.class) {
            if (instance == null) {
                AppState appState = new AppState();
                appState.state = new StateHolder();
                // Published only after state is set; volatile makes that state visible to the
                // lock-free read above.
                instance = appState;
            }
        }
        return instance;
    }
}
