/* Stand-in for a merged library class holding a context (built with kind 2). */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public final byte kind;

    public ContextHolder(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
