/* Stand-in for Rx's Consumer. */
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
