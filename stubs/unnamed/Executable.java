/* Stand-in for datatransport's store function: work on an open database or cursor. */
package unnamed;

public interface Executable {
    Object apply(Object input);
}
