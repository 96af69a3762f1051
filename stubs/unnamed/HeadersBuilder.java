/* Stand-in for a headers builder: names and values, alternating. */
package unnamed;

import java.util.ArrayList;

public class HeadersBuilder {
    public final ArrayList<String> namesAndValues = new ArrayList<>();
}
