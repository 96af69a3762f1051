/*
 * A merged class: static logging and check helpers of the libraries, and former lambdas picked by
 * kind. Kind 7 is datatransport's "load active transport contexts" function, run inside an event
 * store transaction.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class Logger2 implements Executable {
    public final byte kind;

    public Logger2(byte kind) {
        this.kind = kind;
    }

    /** Kind 7: the stand-in event store keeps no transport contexts, so there are none to load. */
    @Override
    public Object apply(Object database) {
        return new ArrayList();
    }

    public static void warn(String message) {
        Log.w("Logger2", message);
    }

    public static void reportNull(String message) {
        Log.w("Logger2", message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
