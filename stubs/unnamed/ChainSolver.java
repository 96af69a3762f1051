/* Stand-in for a merged helper class of the libraries; here only the null check Rx calls. */
package unnamed;

public class ChainSolver {
    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
