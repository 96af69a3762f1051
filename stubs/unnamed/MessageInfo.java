/*
 * Stand-in for protobuf's message info (a message type's schema description).
 */
package unnamed;

public interface MessageInfo {
}
