/* Stand-in for Rx's Predicate. */
package unnamed;

public interface ValueFilter {
    boolean test(Object value) throws Exception;
}
