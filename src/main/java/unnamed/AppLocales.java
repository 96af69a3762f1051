/*
 * Wraps a platform locale list as an immutable value built from comma-separated language tags.
 * Equality, hashing and text all come from the wrapped list. A shared EMPTY instance is built once
 * in the static block and returned for null or empty input.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class AppLocales {
    public AppLocales(PlatformLocaleList tags) {
        this.impl = tags;
    }

    /**
     * Split uses limit -1 so trailing empty pieces are kept; for example "en,ru," yields three
     * pieces, the last one empty, and each piece goes through Locale.forLanguageTag.
     */
    public static AppLocales forTags(String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }
        String[] split = languageTags.split(",", -1);
        Locale[] locales = new Locale[split.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = Locale.forLanguageTag(split[i]);
        }
        LocaleList localeList = new LocaleList(locales);
        return new AppLocales(new PlatformLocaleList(localeList));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AppLocales) {
            // Equality compares the wrapped PlatformLocaleList objects, while hashCode and
            // toString read its list field directly.
            if (this.impl.equals(((AppLocales) obj).impl)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.impl.list.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.list.toString();
    }

    static {
        LocaleList localeList = LocaleList.getEmptyLocaleList();
        EMPTY = new AppLocales(new PlatformLocaleList(localeList));
    }
    public final PlatformLocaleList impl;
    public static final AppLocales EMPTY;
}
