/*
 * Stands in for the event that an EventFilter tests.
 */
package unnamed;

public interface FilterableEvent {}
