/*
 * Stand-in for the fragment-side host of FragmentBackPressCallback, an R8-renamed class of
 * androidx.fragment.app whose identity, like that of its method s, can't be told from the files
 * (nothing builds or calls the callback).
 */
package unnamed;

public interface BackPressHost {
    void s();
}
