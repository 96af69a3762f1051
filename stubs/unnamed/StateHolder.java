/*
 * Stand-in for the state object that AppState creates once and holds.
 */
package unnamed;

public class StateHolder {
}
