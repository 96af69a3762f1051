/*
 * Keeps a set of resolver providers and derives a provider table and a status string from them.
 * refreshSelection rebuilds both under the object lock, so other synchronized callers never see
 * one updated without the other.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.logging.Logger;

public final class NetworkStatusMonitor {
    public static NetworkStatusMonitor instance;
    public static final Logger LOGGER = Logger.getLogger(NetworkStatusMonitor.class.getName());
    public final ProviderListener listener = new ProviderListener(this);
    public String currentStatus = "unknown";
    public final LinkedHashSet providers = new LinkedHashSet<>();
    public ProviderTable policy = RegularProviderTable.EMPTY;

    public final synchronized void refreshSelection() {
        HashMap hashMap = new HashMap<>();
        String status = "unknown";
        Iterator it = this.providers.iterator();
        int priority = Integer.MIN_VALUE;
        while (it.hasNext()) {
            ResolverProvider provider = (ResolverProvider) it.next();
            // Only the first provider in insertion order is stored under dns; providers A then B
            // give dns mapped to A with status dns, while an empty set gives an empty table and
            // unknown.
            if ((ResolverProvider) hashMap.get("dns") == null) {
                hashMap.put("dns", provider);
            }
            if (priority < 5) {
                status = "dns";
                priority = 5;
            }
        }
        this.policy = ProviderTable.copyOf(hashMap);
        this.currentStatus = status;
    }
}
