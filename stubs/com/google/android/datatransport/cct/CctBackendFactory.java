/* Stand-in for datatransport's CCT backend factory; plain: the CCT backend can't be reached here. */
package com.google.android.datatransport.cct;

import unnamed.CreationContext;
import unnamed.TransportBackend;

public final class CctBackendFactory {
    public TransportBackend create(CreationContext context) {
        return null;
    }
}
