package unnamed;

import androidx.lifecycle.ViewModelStore;

/**
 * Owner of a {@link ViewModelStore}.
 */
public interface ViewModelStoreOwner {
    /**
     * Returns owned {@link ViewModelStore}
     *
     * @return a {@code ViewModelStore}
     */
    public abstract ViewModelStore getViewModelStore();
}
