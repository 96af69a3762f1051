/* Stand-in for datatransport's critical section: work run under the store's guard. */
package unnamed;

public interface TransactionWork {
    Object execute();
}
