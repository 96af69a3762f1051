/* Stand-in for datatransport's uptime clock (a merged class; ModuleProvider builds it with kind 28). */
package unnamed;

import android.os.SystemClock;

public final class Mapper implements Clock {
    public final byte kind;

    public Mapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
