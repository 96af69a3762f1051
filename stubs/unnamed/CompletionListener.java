/* Stand-in for Rx's Maybe observer, as the deferred sources take it. */
package unnamed;

public interface CompletionListener {
}
