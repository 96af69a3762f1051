/*
 * Stands in for a merged class: gRPC's files use it as the type of a call's method descriptor, and a
 * notification style reads the platform Notification.Builder and its Context from it.
 */
package unnamed;

public class EventStoreCollector {
    public Object builder;
    public Object context;
}
