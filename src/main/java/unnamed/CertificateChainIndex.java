/*
 * Indexes certificates by subject name so that the issuer of a given certificate can be found. The
 * constructor groups certificates under their subject in insertion order. findIssuer looks up the
 * certificate's issuer name and returns the first candidate whose public key verifies the
 * certificate's signature, or null if none does.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateChainIndex implements IssuerIndex {
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> bySubject;

    public CertificateChainIndex(X509Certificate... certificates) {
        this.bySubject = new LinkedHashMap<>();
        for (X509Certificate certificate : certificates) {
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            // Certificates with the same subject share one set, and an equal certificate given
            // twice is stored only once.
            Set<X509Certificate> matchingCertsBySubject = this.bySubject.get(subjectX500Principal);
            if (matchingCertsBySubject == null) {
                matchingCertsBySubject = new LinkedHashSet<>(1);
                this.bySubject.put(subjectX500Principal, matchingCertsBySubject);
            }
            matchingCertsBySubject.add(certificate);
        }
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate x509Certificate) {
        X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
        Set<X509Certificate> set = this.bySubject.get(issuerX500Principal);
        if (set != null) {
            for (X509Certificate x509Certificate2 : set) {
                PublicKey publicKey = x509Certificate2.getPublicKey();
                // A candidate whose key fails verification, or that raises any other error, is
                // skipped, and the next candidate with the same name is tried.
                try {
                    x509Certificate.verify(publicKey);
                    return x509Certificate2;
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        // Two indexes are equal when they map the same subjects to equal sets.
        return o == this || (o instanceof CertificateChainIndex && ((CertificateChainIndex) o).bySubject.equals(this.bySubject));
    }

    @Override
    public final int hashCode() {
        return this.bySubject.hashCode();
    }
}
