/*
 * Merged string helpers: the concatenation that okio's messages use and the program's statics.
 */
package unnamed;

public final class StringFormat {
    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    public static String format(String start, String value, String end) {
        return start + value + end;
    }

    /** Ключ вопроса: префикс и номер, например "r1". */
    public static String join(int index, String prefix) {
        return prefix + index;
    }
}
