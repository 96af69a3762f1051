/*
 * Pairs a byte code with a method, which is made accessible on construction, for use as a key;
 * equality and the hash use only the code and the method name.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectedMethodKey {
    public final byte codePoint;
    public final Method method;

    public ReflectedMethodKey(Method method, int codePoint) {
        // The int is truncated to a byte, so 300 is stored as 44.
        this.codePoint = (byte) codePoint;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReflectedMethodKey)) {
            return false;
        }
        ReflectedMethodKey other = (ReflectedMethodKey) o;
        // Overloads that share a name and a code are equal keys.
        if (this.codePoint == other.codePoint && this.method.getName().equals(other.method.getName())) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return (this.codePoint * 31) + this.method.getName().hashCode();
    }
}
