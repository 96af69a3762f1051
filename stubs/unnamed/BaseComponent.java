/*
 * Stand-in for the base class that ActivityBase extends; neither declares members.
 */
package unnamed;

public abstract class BaseComponent {
}
