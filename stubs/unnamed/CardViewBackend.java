/*
 * Stand-in for CardView's platform implementation interface (package-private in
 * androidx.cardview), which CardViewDelegateImpl implements.
 */
package unnamed;

public interface CardViewBackend {
}
