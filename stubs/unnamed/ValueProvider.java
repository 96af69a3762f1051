/*
 * Stand-in for the base class that DefaultValueProvider extends without adding members.
 */
package unnamed;

public class ValueProvider {
}
