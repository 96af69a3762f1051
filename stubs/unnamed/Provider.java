/* Stand-in for javax.inject's Provider, as the datatransport modules implement it. */
package unnamed;

public interface Provider {
    Object get();
}
