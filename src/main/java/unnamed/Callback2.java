/*
 * Merged Runnable; the kind picks the former lambda and what target is. Kind 13: loads the
 * subscriber card (target: detail) again. Kind 15: runs the Runnable held in the one-slot array
 * (target), once it is filled.
 */
package unnamed;

import com.velvotra.info.abonent.detail;

public final class Callback2 implements Runnable {
    public final byte kind;
    public final Object target;

    public Callback2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                ((detail) target).showLoading();
                return;
            case 15: {
                Runnable r = ((Runnable[]) target)[0];
                if (r != null) r.run();
                return;
            }
        }
    }
}
