/* Stand-in for datatransport's CCT transport backend: the encoder of its upload body. */
package unnamed;

import com.google.firebase.encoders.DataEncoder;

public final class CctBackend {
    public DataEncoder dataEncoder;
}
