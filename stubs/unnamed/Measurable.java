/*
 * Stand-in for ConstraintLayout's solver dependency interface: a node or widget run that others
 * depend on. The files only use it as a type.
 */
package unnamed;

public interface Measurable {
}
