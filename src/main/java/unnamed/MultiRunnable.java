/*
 * Merged Runnable, the kind byte picks the action: 15 counts one review less in the staff's review
 * list after its card was deleted (count holder, count label).
 */
package unnamed;

import android.widget.TextView;

public final class MultiRunnable implements Runnable {
    public final byte kind;
    public final Object first, second;

    public MultiRunnable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (kind == 15) {
            int[] total = (int[]) first;
            total[0] = Math.max(0, total[0] - 1);
            ((TextView) second).setText("Отзывов найдено: " + total[0]);
        }
    }
}
