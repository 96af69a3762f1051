/*
 * Rebuilds a peer's certificate chain from the leaf up to a trusted root. At each step verifyChain
 * first asks the trust-root lookup about the newest link, and otherwise searches the remaining
 * peer certificates for one whose key verifies that link. It returns once a self-signed trusted
 * root verifies itself, and throws SSLPeerUnverifiedException when no signer is found or nine
 * steps pass.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    public final TrustRootFinder trustRootFinder;

    public BasicCertificateChainCleaner(TrustRootFinder trustRootFinder) {
        this.trustRootFinder = trustRootFinder;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return (other instanceof BasicCertificateChainCleaner)
            && ((BasicCertificateChainCleaner) other).trustRootFinder.equals(this.trustRootFinder);
    }

    @Override
    public final int hashCode() {
        return this.trustRootFinder.hashCode();
    }

    @Override
    public final List verifyChain(String hostname, List chain) throws SSLPeerUnverifiedException {
        // The leaf is taken from the head of the deque, and an empty chain makes removeFirst throw
        // NoSuchElementException.
        ArrayDeque stack = new ArrayDeque(chain);
        ArrayList result = new ArrayList();
        result.add(stack.removeFirst());
        boolean deviation = false;

        // Example: for [leaf, intermediate], if no root is found for the leaf but a self-signed
        // root R is found for the intermediate, step 0 appends the intermediate and step 1 appends
        // R and returns [leaf, intermediate, R].
        for (int i = 0; i < 9; i++) {
            X509Certificate current = (X509Certificate) result.get(result.size() - 1);
            X509Certificate root = this.trustRootFinder.findTrustedRoot(current);
            if (root != null) {
                // A lone leaf that is itself the trusted root is not added a second time.
                if (result.size() > 1 || !current.equals(root)) {
                    result.add(root);
                }
                // A self-signed trusted root ends the chain.
                if (root.getIssuerDN().equals(root.getSubjectDN())) {
                    try {
                        root.verify(root.getPublicKey());
                        return result;
                    } catch (GeneralSecurityException ignored) {
                    }
                }
                // A root that is not self-signed, or whose self-signature fails, stays in the
                // chain. The flag lets a later dead end return the partial chain instead of
                // throwing.
                deviation = true;
                continue;
            }

            // Look for the certificate that signed the current one among the remaining ones.
            Iterator iterator = stack.iterator();
            boolean found = false;
            while (!found && iterator.hasNext()) {
                X509Certificate candidate = (X509Certificate) iterator.next();
                if (current.getIssuerDN().equals(candidate.getSubjectDN())) {
                    try {
                        current.verify(candidate.getPublicKey());
                        // Removing the matched signer keeps it from being chosen for a later link.
                        iterator.remove();
                        result.add(candidate);
                        found = true;
                    } catch (GeneralSecurityException ignored) {
                    }
                }
            }
            if (found) {
                continue;
            }
            if (deviation) {
                return result;
            }
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + current);
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }
}
