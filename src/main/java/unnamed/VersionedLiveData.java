/*
 * Sets a value on the main thread, raising the version so that observers are dispatched the new
 * value.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public final class VersionedLiveData extends LiveData {
    public final void updateValue(Object obj) {
        setValue(obj);
    }
}
