/*
 * Stands in for okhttp's CertificateChainCleaner, which turns a peer's chain into the trusted one.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChainCleaner {
    public abstract List verifyChain(String hostname, List chain) throws SSLPeerUnverifiedException;
}
