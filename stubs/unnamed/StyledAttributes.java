/* Stand-in for datatransport's TransportContext builder (a merged class; built with kind 2). */
package unnamed;

public final class StyledAttributes {
    public final byte kind;
    public EventPriority priority;

    public StyledAttributes(byte kind) {
        this.kind = kind;
    }
}
