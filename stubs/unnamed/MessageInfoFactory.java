/*
 * Stand-in for protobuf's message info factory: b tells whether it serves a message type, a gives
 * that type's message info.
 */
package unnamed;

public interface MessageInfoFactory {
    en0 a(Class messageType);

    boolean b(Class messageType);
}
