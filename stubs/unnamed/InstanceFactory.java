/* Stand-in for a dependency-injection Factory. */
package unnamed;

public interface InstanceFactory {
    Object create();
}
