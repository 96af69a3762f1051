/*
 * Stands in for a merged class: Guava's Objects.equal, and the base class of CharMatcher that
 * NamedCharMatcher extends.
 */
package unnamed;

public class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
