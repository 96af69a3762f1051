/*
 * A merged class of former lambdas, picked by kind, each keeping an owner and a piece of data. Its
 * library use: in-app messaging's task-to-single adapter keeps a gms Task (owner) and the Executor
 * its listeners run on (data).
 */
package unnamed;

public final class NavCallback {
    public final Object owner, data;
    public final byte kind;

    public NavCallback(Object owner, Object data, byte kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }
}
