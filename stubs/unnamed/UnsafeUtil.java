/*
 * Stands in for protobuf's UnsafeUtil: reads and writes an object field at a raw offset.
 */
package unnamed;

public final class UnsafeUtil {
    public static Object getObject(long offset, Object target) {
        return UnsafeAccess.UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UnsafeAccess.UNSAFE.putObject(target, offset, value);
    }
}
