/*
 * Stand-in for protobuf's message info factory: isSupported tells whether it serves a message
 * type, messageInfoFor gives that type's message info.
 */
package unnamed;

public interface MessageInfoFactory {
    MessageInfo messageInfoFor(Class messageType);

    boolean isSupported(Class messageType);
}
