/*
 * Stand-in for CardView's shadowed rounded background (package-private in androidx.cardview),
 * whose shadow inset CardViewDelegateImpl reads.
 */
package unnamed;

public final class RoundRectShadow {
    public static int insetShadow;
}
