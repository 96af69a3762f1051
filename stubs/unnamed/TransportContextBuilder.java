/* Stand-in for datatransport's TransportContext builder (a merged class; built with kind 2). */
package unnamed;

public final class TransportContextBuilder {
    public final byte kind;
    public EventPriority priority;

    public TransportContextBuilder(byte kind) {
        this.kind = kind;
    }
}
