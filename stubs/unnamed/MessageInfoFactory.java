/* Stand-in for protobuf's MessageInfoFactory, as ConfigurableHolder names it (the same type as pe0). */
package unnamed;

public interface MessageInfoFactory extends pe0 {
}
