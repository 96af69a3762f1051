/* Stand-in for datatransport's wall-time clock (a merged class; ModuleProvider builds it with kind 3). */
package unnamed;

public final class Serializer implements Clock {
    public final byte kind;

    public Serializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
