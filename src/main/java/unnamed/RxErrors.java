/*
 * Merged class (lib2's part here: gRPC's ClientCall base, which the channel's calls extend).
 */
package unnamed;

public class RxErrors {
}
