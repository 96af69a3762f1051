/* Stand-in for LiveData's Observer as SessionBinding hands it on. */
package unnamed;

public interface ActiveObserver extends ValueObserver {
}
