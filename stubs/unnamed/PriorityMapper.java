/* Stand-in for datatransport's priority mapping: the stored number of a priority. */
package unnamed;

public final class PriorityMapper {
    public static int toInt(EventPriority priority) {
        return priority.ordinal();
    }
}
