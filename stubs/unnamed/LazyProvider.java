/* Stand-in for a dependency-injection provider type that the component factory hands on. */
package unnamed;

public interface LazyProvider {
}
