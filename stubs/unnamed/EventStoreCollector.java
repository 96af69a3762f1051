/*
 * Stand-in for the class that the build merged around a notification builder accessor (among
 * other uses): the platform Notification.Builder and its Context, as a notification style reads
 * them.
 */
package unnamed;

public class EventStoreCollector {
    public Object builder;
    public Object context;
}
