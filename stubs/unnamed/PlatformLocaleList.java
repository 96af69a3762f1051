/*
 * Stand-in for AndroidX's wrapper of a platform LocaleList (package-private in androidx.core):
 * holds the list and compares by it.
 */
package unnamed;

import android.os.LocaleList;

public final class PlatformLocaleList {
    public final LocaleList list;

    public PlatformLocaleList(LocaleList list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlatformLocaleList && list.equals(((PlatformLocaleList) o).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
