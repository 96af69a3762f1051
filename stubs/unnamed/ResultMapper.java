/* Stand-in for Rx's Function: maps one value to another. */
package unnamed;

public interface ResultMapper {
    Object apply(Object value);
}
