/* Stand-in for Rx's peek observer that TransformingSource subscribes upstream. */
package unnamed;

public final class PeekingListener implements CompletionListener {
    public final Object parent;
    public final CompletionListener downstream;

    public PeekingListener(Object parent, CompletionListener downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }
}
