/* Stand-in for a pair of values. */
package unnamed;

public class PairHolder {
    public Object first, second;
}
