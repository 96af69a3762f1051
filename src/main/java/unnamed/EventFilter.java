/*
 * Single-method test that decides whether a given event is accepted.
 */
package unnamed;

public interface EventFilter {
    boolean accepts(FilterableEvent event);
}
