/* Stand-in for protobuf's ByteString as the writer wrapper passes it. */
package unnamed;

public class LazyStringValue {
}
