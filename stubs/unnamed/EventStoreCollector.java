/* Stand-in for datatransport's client-metrics builder, as the event store fills it. */
package unnamed;

import java.util.ArrayList;

public class EventStoreCollector {
    public Object droppedBatches = new ArrayList();
    public Object globalState, storeState, packageName;
}
