/* Stand-in for a library callback type that ListenerContract names. */
package unnamed;

public interface WsListener {
}
