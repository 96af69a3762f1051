/*
 * Keeps one TransportBackend per backend name. getBackend returns a cached backend, or looks up a
 * factory for the name, builds a TransportContext from the stored context and two clocks, creates
 * the backend and caches it.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {

    /**
     * Cache of created backends keyed by name; read and written only under the lock in getBackend.
     */
    public final HashMap backends;
    public final ActionCallbackHolder factoryStore;
    public final TransportRuntimeParts config;

    public BackendRegistry(Context context, TransportRuntimeParts workInterval) {
        ActionCallbackHolder contextPlusClassStore = new ActionCallbackHolder((byte) 28, context, false);
        this.backends = new HashMap();
        this.factoryStore = contextPlusClassStore;
        this.config = workInterval;
    }

    public final TransportBackend getBackend(String str) {
        TransportBackend backend;
        // The lock covers lookup and creation, so two threads asking for the same name at once get
        // one shared backend.
        synchronized (this) {
            if (this.backends.containsKey(str)) {
                backend = (TransportBackend) this.backends.get(str);
            } else
            {
                CctBackendFactory factory = this.factoryStore.getBackendFactory(str);
                if (factory == null) {
                    // An unknown name returns null and caches nothing, so a later call looks up
                    // the factory again.
                    return null;
                }
                final TransportRuntimeParts workInterval = this.config;
                // Each backend's context carries the shared Android context and both clocks from
                // config plus the requested name.
                final CreationContext context = new CreationContext((Context) workInterval.context, (Clock) workInterval.primaryClock, (Clock) workInterval.secondaryClock, str);
                backend = factory.create(context);
                this.backends.put(str, backend);
            }
        }
        return backend;
    }
}
