/*
 * Stand-in for AndroidX's LoaderManager as LoaderManagerImpl extends it. The served class declares
 * loader methods that this decompiled subclass doesn't have, so it can't be the parent here.
 */
package unnamed;

public abstract class LoaderManager {
}
