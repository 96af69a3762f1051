/* Stand-in for a merged library callback class (built with an owner and a kind); plain. */
package unnamed;

public final class CallbackTask {
    public final Object owner;
    public final byte kind;

    public CallbackTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
