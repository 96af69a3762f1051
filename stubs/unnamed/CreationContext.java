/* Stand-in for datatransport's CreationContext: what a backend factory is given. */
package unnamed;

import android.content.Context;

public final class CreationContext {
    public final Context context;
    public final Clock wallClock, uptimeClock;
    public final String backendName;

    public CreationContext(Context context, Clock wallClock, Clock uptimeClock, String backendName) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.backendName = backendName;
    }
}
