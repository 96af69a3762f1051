/* Stand-in for protobuf's MessageInfoFactory: a(type) gives a message type's info, b(type) says whether it can. */
package unnamed;

public interface pe0 {
    en0 a(Class messageType);

    boolean b(Class messageType);
}
