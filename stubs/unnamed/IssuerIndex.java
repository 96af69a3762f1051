/*
 * Stands in for okhttp's TrustRootIndex: finds the trusted certificate that signed a certificate.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface IssuerIndex {
    X509Certificate findIssuer(X509Certificate cert);
}
