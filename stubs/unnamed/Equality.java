/*
 * Stands in for Guava's Objects.equal as gRPC's trace events call it.
 */
package unnamed;

public final class Equality {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
