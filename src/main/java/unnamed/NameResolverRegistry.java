/*
 * Keeps a set of resolver providers and derives a provider table and a default scheme from them.
 * refreshProviders rebuilds both under the object lock, so other synchronized callers never see
 * one updated without the other.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.logging.Logger;

public final class NameResolverRegistry {
    public static NameResolverRegistry instance;
    public static final Logger LOGGER = Logger.getLogger(NameResolverRegistry.class.getName());
    public final ProviderListener listener = new ProviderListener(this);
    public String defaultScheme = "unknown";
    public final LinkedHashSet providers = new LinkedHashSet<>();
    public ProviderTable providersByScheme = RegularProviderTable.EMPTY;

    public final synchronized void refreshProviders() {
        HashMap hashMap = new HashMap<>();
        String scheme = "unknown";
        Iterator it = this.providers.iterator();
        int priority = Integer.MIN_VALUE;
        while (it.hasNext()) {
            ResolverProvider provider = (ResolverProvider) it.next();
            // Only the first provider in insertion order is stored under dns; providers A then B
            // give dns mapped to A with scheme dns, while an empty set gives an empty table and
            // unknown.
            if (hashMap.get("dns") == null) {
                hashMap.put("dns", provider);
            }
            if (priority < 5) {
                scheme = "dns";
                priority = 5;
            }
        }
        this.providersByScheme = ProviderTable.copyOf(hashMap);
        this.defaultScheme = scheme;
    }
}
