/* Stand-in for the marker argument of ChainedObservable's second constructor. */
package unnamed;

public final class AlternateMode {
}
