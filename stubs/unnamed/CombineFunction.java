/* Stand-in for Rx's merged function class (zippers); plain: it combines nothing. */
package unnamed;

public final class CombineFunction {
    public final byte kind;

    public CombineFunction(byte kind) {
        this.kind = kind;
    }

    public Object apply(Object[] values) throws Exception {
        return null;
    }
}
