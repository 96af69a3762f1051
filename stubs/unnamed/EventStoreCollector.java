/*
 * Stands in for a merged class: gRPC's files use it as the type of a call's method descriptor, a
 * notification style reads the platform Notification.Builder and its Context from it, and the event
 * store fills it as datatransport's client-metrics builder.
 */
package unnamed;

import java.util.ArrayList;

public class EventStoreCollector {
    public Object builder;
    public Object context;
    public Object droppedBatches = new ArrayList();
    public Object globalState, storeState, packageName;
}
