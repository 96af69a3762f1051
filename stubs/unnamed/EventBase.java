/*
 * Stands in for datatransport's LogEvent.
 */
package unnamed;

public abstract class EventBase {}
