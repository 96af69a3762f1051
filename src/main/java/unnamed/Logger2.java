/*
 * A merged class: static logging and check helpers of the libraries (okio, gRPC, Glide,
 * datatransport), and former lambdas picked by kind. Kind 7 is datatransport's "load active
 * transport contexts" function, run inside an event store transaction.
 */
package unnamed;

import android.util.Log;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class Logger2 implements Executable {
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

    /** okio's check of a constructor argument. */
    public static void throwNullArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** okio's require(): an argument out of range. */
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A required value is missing (gRPC's checkNotNull, AutoValue's builders). */
    public static void reportNull(String name) {
        throw new NullPointerException(name);
    }

    /** Fails a lookup that found nothing: message followed by what was looked up. */
    public static void reportNull(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(message + value);
    }
}
