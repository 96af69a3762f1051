/*
 * Gives access to a LifecycleHandle through a single getter.
 */
package unnamed;

public interface HasLifecycle {

    /**
     * Returns the lifecycle of the provider.
     */
    LifecycleHandle getLifecycle();
}
