/*
 * Drops a demand card from the list once the server has done the action on it (kind 0: deleted,
 * kind 1: archived or back to work).
 */
package unnamed;

import com.velvotra.info.demand.adapter;

public final class AdapterAction implements Runnable {
    public final byte kind;
    public final adapter target;
    public final int position;

    public AdapterAction(adapter target, int position, byte kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        if (kind == 0) target.deleteItem(position);
        else target.removeItem(position);
    }
}
