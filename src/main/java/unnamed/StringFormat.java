/*
 * Merged string helpers (lib2's part here: the concatenation that okio's messages use).
 */
package unnamed;

public final class StringFormat {
    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
