/*
 * Drops a demand card from the list once the server has done the action on it (kind 0: deleted).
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
        target.deleteItem(position);
    }
}
