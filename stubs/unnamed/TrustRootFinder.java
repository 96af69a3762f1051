/*
 * Stands in for okhttp's TrustRootIndex as the chain cleaner asks it.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface TrustRootFinder {
    X509Certificate findTrustedRoot(X509Certificate cert);
}
