/* Stand-in for protobuf's MessageInfo. */
package unnamed;

public interface en0 {
}
