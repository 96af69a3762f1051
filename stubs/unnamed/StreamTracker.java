/*
 * Stands in for a gRPC stream whose transport listener is told when it is in use.
 */
package unnamed;

public class StreamTracker implements InUseTarget {
    public Listener listener;

    public interface Listener {
        void setInUse(boolean inUse);
    }
}
