/* Stand-in for Rx's ScalarCallable: a source whose value is known up front. */
package unnamed;

public interface ConstantCallable {
    Object call();
}
