/*
 * Ties a loader manager to a lifecycle owner and fetches its LoaderViewModel from the given store
 * on construction. toString prints the manager's own identity hash followed by the owner's class
 * name and hash.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class LoaderManagerImpl extends LoaderManager {

    public final LifecycleOwner mLifecycleOwner;

    public final String toString() {
        LifecycleOwner lifecycleOwner = this.mLifecycleOwner;
        StringBuilder sb = new StringBuilder(128);

        // Start "LoaderManager{"
        sb.append("LoaderManager{");

        // Append identity hash
        String hex = Integer.toHexString(System.identityHashCode(this));
        sb.append(hex);

        // Separator
        sb.append(" in ");

        // Get class name
        String className = lifecycleOwner.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the full name is cut after its last dot:
        // "a.b.Outer$1" becomes "Outer$1".
        if (className.length() <= 0) {
            className = lifecycleOwner.getClass().getName();
            int lastDot = className.lastIndexOf('.');
            className = lastDot > 0 ? className.substring((lastDot + 1)) : className;
        }

        sb.append(className);

        // Opening brace of the owner section
        sb.append('{');

        // Second hash - the owner
        String hex2 = Integer.toHexString(System.identityHashCode(lifecycleOwner));
        sb.append(hex2);

        // Closing
        sb.append("}}");

        return sb.toString();
    }

    public LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStore factory) {
        this.mLifecycleOwner = lifecycleOwner;

        ViewModelProvider temp = new ViewModelProvider(factory, LoaderViewModel.FACTORY);
        // The lookup key is the default-key prefix plus the canonical name. Local and anonymous
        // classes have none, so they fail here before any lookup.
        String canonicalName = LoaderViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            Errors.fail("Local and anonymous classes can not be ViewModels");
            throw null;
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
        // get returns the model already kept in the store under this key, or makes one with the
        // factory and stores it, so managers on the same store share it.
        temp.get(key, LoaderViewModel.class);

    }
}
