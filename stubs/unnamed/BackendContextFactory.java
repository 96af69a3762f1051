/* Stand-in for datatransport's creation context factory: the context and the wall and uptime clocks. */
package unnamed;

import android.content.Context;

public final class BackendContextFactory extends TransportRuntimeParts {
    public final byte kind;

    public BackendContextFactory(Context context, Clock wallClock, Clock uptimeClock, byte kind, boolean unused) {
        this.context = context;
        this.primaryClock = wallClock;
        this.secondaryClock = uptimeClock;
        this.kind = kind;
    }
}
