/*
 * Merged string helpers (the program's statics here).
 */
package unnamed;

public final class StringFormat {
    public static String n(String prefix, String value) {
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
