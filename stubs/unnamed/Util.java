/*
 * Stands in for okhttp's Util: the shared empty byte array.
 */
package unnamed;

public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}
