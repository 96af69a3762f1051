/*
 * Stands in for a merged class: Guava's Objects.equal, Rx's empty runnable, and the base class of
 * CharMatcher that NamedCharMatcher extends.
 */
package unnamed;

public class ObjectUtils {
    public static final Runnable EMPTY_RUNNABLE = () -> { };

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
