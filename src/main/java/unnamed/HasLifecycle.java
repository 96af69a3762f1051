/*
 * Gives access to a Lifecycle through a single getter.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface HasLifecycle {

    /**
     * Returns the lifecycle of the provider.
     */
    Lifecycle getLifecycle();
}
