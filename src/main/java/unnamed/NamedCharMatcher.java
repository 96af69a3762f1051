/*
 * CharMatcher-style value object whose only state is a display name, returned by toString.
 */
package unnamed;

public final class NamedCharMatcher extends ObjectUtils {
    /**
     * Shared instance whose toString is "CharMatcher.whitespace()".
     */
    public static final NamedCharMatcher WHITESPACE = new NamedCharMatcher("CharMatcher.whitespace()");
    public final String name;

    public NamedCharMatcher(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
